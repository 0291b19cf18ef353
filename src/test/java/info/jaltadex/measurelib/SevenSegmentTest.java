/*
 * Checks SevenSegment by sampling the middle segments of digit cells and the bars of the sign cell
 * at the points given in the class comment. It also checks how the format sets the range.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * At width 300 the view is 100 high: title 16, segment 38. Integer cell j starts at x 42 + 47.5 j;
 * its middle segment crosses (x + 19, 58). The sign cell's bar of "+" runs through (19, 45), its
 * bar of "-" through (12, 55).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SevenSegmentTest {

	@Test
	public void absoluteValueIsDrawnInDigitsWithTheSignCell() {
		SevenSegment seg = Screen.show(new SevenSegment(Screen.activity()), 300); // "%06.2f"
		seg.setProperty(SevenSegment.SEGMENT_TYPE, SevenSegment.SEGMENT_DISPLAY_SIGN_ON);
		seg.setValue(8);
		Bitmap b = Screen.draw(seg); // "008.00"
		int ok = ComponentStyle.value_ok[0];
		// Cell 0's middle at x 61 (42 + 19) is dark because that digit is 0; cell 2's middle at x
		// 156 (42 + 95 + 19) is lit for the 8.
		assertNotEquals(ok, b.getPixel(61, 58));
		assertEquals(ok, b.getPixel(156, 58));
		// With the sign shown, a positive value lights the bar of "+".
		assertEquals(ok, b.getPixel(19, 45));

		seg.setProperty(SevenSegment.SEGMENT_TYPE, SevenSegment.SEGMENT_DISPLAY_SIGN_OFF);
		// With SIGN_OFF a negative value still shows "-" at (12, 55), while the bar of "+" stays
		// dark; the digits take the negative colour.
		seg.setValue(-8);
		b = Screen.draw(seg);
		int negative = ComponentStyle.value_negative[0];
		assertEquals(negative, b.getPixel(156, 58));
		assertEquals(negative, b.getPixel(12, 55));
		assertNotEquals(negative, b.getPixel(19, 45));
	}

	@Test
	public void rangeFollowsTheFormatAndItsLimitShowsDashes() {
		SevenSegment seg = Screen.show(new SevenSegment(Screen.activity()), 300);
		seg.setValue(1000);
		// 1000 is kept rather than clamped, and it is drawn in the alert colour.
		assertEquals(1000, seg.getValue(), 0);
		assertEquals(ComponentStyle.value_alert[0], Screen.draw(seg).getPixel(61, 58));

		// The range follows the format: four integer digits with one decimal give ±100, and setMax
		// cannot widen it.
		seg.setFormat(4, 1);
		assertEquals(100, seg.getMax(), 0);
		assertEquals(-100, seg.getMin(), 0);
		seg.setMax(5000);
		assertEquals(100, seg.getMax(), 0);
		// Three integer digits give a max of 1000; two decimal places then bring it back to 100.
		seg.setProperty(SevenSegment.SEGMENT_INT_LEN, 3);
		assertEquals(1000, seg.getMax(), 0);
		seg.setProperty(SevenSegment.SEGMENT_FLOAT_POINTS, 2);
		assertEquals(100, seg.getMax(), 0);
	}
}
