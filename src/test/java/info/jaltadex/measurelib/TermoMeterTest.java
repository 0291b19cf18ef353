/*
 * Checks TermoMeter's bar height, colours and drawn texts at width 80 with animation off, using
 * the row figures from the class comment.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** At width 80 the view is 150 high; the bar rises from row 116 by up to 86 px, the bulb is at row 130. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TermoMeterTest {

	@Test
	public void barRisesToTheValuesShareWithMarksAndTexts() {
		TermoMeter t = Screen.show(new TermoMeter(Screen.activity()), 80);
		t.setAnimateValue(false);
		t.setLabel("Voda");
		t.setValue(50); // 60 of -10..100: the bar top is at row 69
		Bitmap b = Screen.draw(t);
		// Row 80 lies below the bar top at 69, so it is filled; row 50 lies above it and shows the
		// background.
		assertEquals(ComponentStyle.value_ok[0], b.getPixel(40, 80));
		assertEquals(ComponentStyle.background[0], b.getPixel(40, 50));
		List<String> texts = Screen.texts(t);
		// The drawn texts include the value, the label, the marks 0, 60 and 85, and the unit.
		assertTrue(texts.containsAll(Arrays.asList("50.0", "Voda", "0", "60", "85", "[°C]")));

		t.setValue(-5);
		// A negative value paints the bulb area around row 135 in the negative colour.
		assertEquals(ComponentStyle.value_negative[0], Screen.draw(t).getPixel(40, 135));
	}
}
