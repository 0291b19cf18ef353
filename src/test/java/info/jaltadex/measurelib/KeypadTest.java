/*
 * Exercises Keypad directly, set as an activity's content view, by pressing its buttons by text
 * and reading its display and stats text views. The tests check how keys build the entry, which
 * listeners hear OK, ESC and each key, the range messages, and that each row takes its share of
 * the keypad's height.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeypadTest {

	/**
	 * Setting the keypad as content attaches it, so it is laid out once the looper idles.
	 */
	private static Keypad keypad() {
		Activity activity = Screen.activity();
		Keypad keypad = new Keypad(activity);
		activity.setContentView(keypad);
		return keypad;
	}

	/**
	 * Presses the keys in order and returns the display text after the last one.
	 */
	private static String typed(Keypad keypad, String... keys) {
		Screen.press(keypad, keys);
		return keypad.display.getText().toString();
	}

	@Test
	public void keysEditTheEntryAndOkOrEscReportIt() {
		Keypad keypad = keypad();
		final List<Double> ok = new ArrayList<Double>();
		final List<Double> esc = new ArrayList<Double>();
		final List<Double> keys = new ArrayList<Double>();
		keypad.valueChanged = ok::add;
		keypad.valueEscape = esc::add;
		// onEnter hears the entry after every key, the ok listener only on OK, and the esc
		// listener only on ESC.
		keypad.onEnter = keys::add;

		assertEquals("-12.5", typed(keypad, "1", "2", "\u00B1", ".", "5"));
		// After a negative entry the stats line names the minimum, which is 0.0 here.
		assertEquals("Minimalna hodnota je 0.0", keypad.stats.getText().toString());
		Screen.press(keypad, "OK");
		assertEquals(Arrays.asList(-12.5), ok);
		Screen.press(keypad, "ESC");
		assertEquals(1, esc.size());
		// Seven presses give seven entries: 1, 12, -12 after the sign, -12 after the point, -12.5
		// after the 5, then -12.5 again at both OK and ESC.
		assertEquals(Arrays.asList(1.0, 12.0, -12.0, -12.0, -12.5, -12.5, -12.5), keys);
	}

	@Test
	public void entryRules() {
		Keypad keypad = keypad();
		// A leading zero is replaced, not kept.
		assertEquals("7", typed(keypad, "0", "7"));
		assertEquals("-5", typed(keypad, "CLR", "\u00B1", "5"));
		assertEquals("0", typed(keypad, "DEL"));
		// The second point is ignored, so the 5 joins the existing fraction.
		assertEquals("0.25", typed(keypad, ".", "2", ".", "5"));
		assertEquals("0.2", typed(keypad, "DEL"));
		// The sign key toggles the sign of a fraction as well.
		assertEquals("-0.2", typed(keypad, "\u00B1"));
		assertEquals("0.2", typed(keypad, "\u00B1"));
		// Deleting past the last digit leaves 0 rather than an empty display.
		assertEquals("0", typed(keypad, "DEL", "DEL", "DEL", "DEL"));
		assertEquals("150", typed(keypad, "1", "5", "0"));
		// 150 is shown as typed, with the stats line naming the maximum of 100.0.
		assertEquals("Maximalna hodnota je 100.0", keypad.stats.getText().toString());
		assertEquals("0", typed(keypad, "CLR"));
		// CLR also clears the stats message.
		assertEquals("", keypad.stats.getText().toString());
	}

	@Test
	public void rowsTakeTheirShareOfTheKeypadHeight() {
		Keypad keypad = keypad();
		// Idling runs the layout pass, so the heights are real.
		ShadowLooper.idleMainLooper();
		// The display and the first row are each expected to be 1/5.5 of the keypad height, within
		// 1 px.
		float tt = keypad.getHeight() / 5.5f;
		assertEquals(tt, keypad.display.getHeight(), 1);
		assertEquals(tt, keypad.t1.getHeight(), 1);
	}
}
