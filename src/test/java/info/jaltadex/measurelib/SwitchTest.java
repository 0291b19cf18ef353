/*
 * Checks that a Switch toggles only when a drag starts on its handle's half and ends on the other
 * half, by sampling the colour of the lit half.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwitchTest {

	/**
	 * Down, move and up at y 60, inside the 100-high view.
	 */
	private static void drag(Switch s, float from, float to) {
		Screen.touch(s, MotionEvent.ACTION_DOWN, from, 60);
		Screen.touch(s, MotionEvent.ACTION_MOVE, to, 60);
		Screen.touch(s, MotionEvent.ACTION_UP, to, 60);
	}

	@Test
	public void dragFromTheHandlesHalfToTheOtherToggles() {
		Switch s = Screen.show(new Switch(Screen.activity()), 400); // 400 x 100, halves meet at 200
		// Starting at 0, the handle is on the right, so dragging from 300 to 100 toggles to 1 and
		// the left half takes the ok colour.
		drag(s, 300, 100);
		assertEquals(1, s.getValue(), 0);
		assertEquals(ComponentStyle.value_ok[0], Screen.draw(s).getPixel(100, 80));
		drag(s, 100, 300);
		assertEquals(0, s.getValue(), 0);
		assertEquals(ComponentStyle.value_alert[0], Screen.draw(s).getPixel(300, 80));
	}

	@Test
	public void dragThatStartsOffTheHandleOrEndsOnItsOwnHalfLeavesTheValue() {
		Switch s = Screen.show(new Switch(Screen.activity()), 400);
		drag(s, 100, 300); // the handle of 0 is the right half
		// After the first drag the handle is still on the right; ending at 250 stays on that half,
		// so nothing changes.
		drag(s, 300, 250);
		assertEquals(0, s.getValue(), 0);
	}
}
