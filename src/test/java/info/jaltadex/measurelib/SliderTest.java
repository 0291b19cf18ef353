/*
 * Checks that dragging a Slider maps the touch x onto its 0..100 range, clamping at both ends, and
 * that SLIDER_STATE reports sliding only between down and up.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SliderTest {

	@Test
	public void draggingMapsXOntoTheRangeClampedAtBothEnds() {
		Slider slider = Screen.show(new Slider(Screen.activity()), 400);
		float start = 4 + 10; // margin and knob radius
		// The track length is the space left of the active area, minus the margin-and-radius
		// offset at each end.
		float track = slider.getActiveArea().left - 2 * start;

		Screen.touch(slider, MotionEvent.ACTION_DOWN, start, 35);
		assertEquals(Slider.SLIDING, slider.getProperty(Slider.SLIDER_STATE));
		// A quarter of the way along the track gives 25, which is also drawn as text.
		Screen.touch(slider, MotionEvent.ACTION_MOVE, start + track / 4, 35);
		assertEquals(25, slider.getValue(), 1e-3);
		assertTrue(Screen.texts(slider).contains("25.0"));
		// x 2 lies before the track start, so the value clamps to 0; the move past the end clamps
		// it to 100.
		Screen.touch(slider, MotionEvent.ACTION_MOVE, 2, 35);
		assertEquals(0, slider.getValue(), 0);
		Screen.touch(slider, MotionEvent.ACTION_MOVE, start + track + 5, 35);
		assertEquals(100, slider.getValue(), 0);
		Screen.touch(slider, MotionEvent.ACTION_UP, start + track + 5, 35);
		assertEquals(Slider.NOSLIDING, slider.getProperty(Slider.SLIDER_STATE));
	}
}
