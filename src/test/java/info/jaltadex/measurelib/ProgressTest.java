/*
 * Checks that Progress fills its bar in proportion to the value and colours the fill by threshold,
 * by sampling pixels in the bar's rows.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressTest {

	@Test
	public void barFillsTheValuesShareInItsThresholdColour() {
		Progress progress = Screen.show(new Progress(Screen.activity()), 300); // bar in rows 33..57
		progress.setValue(70);
		Bitmap b = Screen.draw(progress);
		// At 70 the fill covers (60, 45) in the warning colour while (270, 45) still shows the
		// background.
		assertEquals(ComponentStyle.value_warning[0], b.getPixel(60, 45));
		assertEquals(ComponentStyle.background[0], b.getPixel(270, 45));
		assertTrue(Screen.texts(progress).contains("70.00 %"));

		progress.setValue(50);
		// 50 lies below the warning threshold, so the fill takes the ok colour.
		assertEquals(ComponentStyle.value_ok[0], Screen.draw(progress).getPixel(60, 45));
		progress.setValue(90);
		b = Screen.draw(progress);
		assertEquals(ComponentStyle.value_alert[0], b.getPixel(60, 45));
		// At 90 the fill reaches (260, 45), and the whole fill takes the alert colour, not just
		// its end.
		assertEquals(ComponentStyle.value_alert[0], b.getPixel(260, 45));
	}
}
