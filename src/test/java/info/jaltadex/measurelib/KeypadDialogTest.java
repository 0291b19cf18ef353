/*
 * Checks that a KeypadDialog built for a view opens on the right touch and writes the keyed number
 * back. Taps reach the view through Screen, and keys are pressed by their text inside the dialog's
 * decor view. ShadowDialog.getLatestDialog gives the last shown dialog, so null means nothing has
 * opened yet.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeypadDialogTest {

	@Test
	public void textOpensOnItsValueRowAndOkSetsTheValue() {
		Text text = Screen.show(new Text(Screen.activity()), 600);
		text.setLabel("Teplota");
		KeypadDialog dialog = new KeypadDialog(text.getContext(), text);

		Screen.tap(text, 300, 10); // title row
		// No dialog has been shown yet, so the tap on the title row opened nothing.
		assertNull(ShadowDialog.getLatestDialog());

		Screen.tap(text, 300, 80); // value row
		assertTrue(dialog.isShowing());
		// The title is expected to be the fixed text followed by the view's label.
		assertEquals("Hodnota pre Teplota", shadowOf(dialog).getTitle().toString());
		Screen.press(dialog.getWindow().getDecorView(), "1", "7", ".", "5", "OK");
		// OK applies the typed 17.5 and closes the dialog.
		assertEquals(17.5, text.getValue(), 0);
		assertFalse(dialog.isShowing());

		Screen.tap(text, 300, 80);
		// ESC closes without applying the typed 9, so the earlier value stays.
		Screen.press(dialog.getWindow().getDecorView(), "9", "ESC");
		assertFalse(dialog.isShowing());
		assertEquals(17.5, text.getValue(), 0);
	}

	@Test
	public void sliderOpensOnReleaseOverItsBoxWhenNotSliding() {
		Slider slider = Screen.show(new Slider(Screen.activity()), 400);
		KeypadDialog dialog = new KeypadDialog(slider.getContext(), slider);

		Screen.touch(slider, MotionEvent.ACTION_DOWN, 20, 35); // on the track
		Screen.touch(slider, MotionEvent.ACTION_UP, 380, 35); // released over the box
		// The press began on the track, which starts sliding, so releasing over the box does not
		// open the dialog.
		assertFalse(dialog.isShowing());

		Screen.tap(slider, 380, 35);
		assertTrue(dialog.isShowing());
		Screen.press(dialog.getWindow().getDecorView(), "1", "5", "0", "OK");
		// 150 lies above the slider's range of 0..100, so the applied value is clamped to 100.
		assertEquals(100, slider.getValue(), 0);
		assertFalse(dialog.isShowing());
	}
}
