/*
 * Checks Meter's pointer and value text. The value animates from 0 to its target, the pointer is
 * drawn at the angle for that value, and values beyond the range are printed as limit texts.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeterTest {

	@Test
	public void pointerFollowsTheAnimatedValueAndClippedValuesPrintAsLimits() {
		Meter meter = Screen.show(new Meter(Screen.activity()), 300); // 300 x 330, centre (150, 180)
		meter.setValue(50);
		// Right after setValue the animated value still reads 0; idling the looper lets it reach
		// 50.
		assertEquals(0, meter.getValue(), 0);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(50, meter.getValue(), 0);

		// 50 of -100..100 turns the pointer 67.5° right of up; 80 px out along it, it covers the face.
		Bitmap b = Screen.draw(meter);
		int pointer = ComponentStyle.pointer[0];
		// 80 px along 67.5 degrees from (150, 180) gives x = 150 + 80·sin 67.5 ≈ 224 and y = 180 -
		// 80·cos 67.5 ≈ 149; straight up at (150, 100) is no longer covered.
		assertEquals(pointer, b.getPixel(224, 149));
		assertNotEquals(pointer, b.getPixel(150, 100));
		assertTrue(Screen.texts(meter).contains("50.0"));

		// With animation off, the clipped value is drawn without idling.
		meter.setAnimateValue(false);
		meter.setValue(150);
		assertTrue(Screen.texts(meter).contains("+ limit"));
		meter.setValue(-150);
		assertTrue(Screen.texts(meter).contains("- limit"));
	}
}
