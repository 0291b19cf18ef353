/*
 * Checks Text's drawn strings and that the value row takes the colour of the value's range. The
 * lower half is scanned for that colour, and the upper half is scanned to confirm the title row
 * lacks it.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

	@Test
	public void valueAndUnitFillTheLowerHalfInTheValuesColour() {
		Text text = Screen.show(new Text(Screen.activity()), 600); // 600 x 100, title in rows 0..49
		text.setLabel2("kg");
		text.setValue(700);
		// The default label "Text" is drawn first, then the value with one decimal, then the unit.
		assertEquals(Arrays.asList("Text", "700.0", "kg"), Screen.texts(text));
		Bitmap b = Screen.draw(text);
		// 700 falls in the warning band, and the title in the upper half does not take that
		// colour.
		assertTrue(Screen.has(b, ComponentStyle.value_warning[0], 50, 100));
		assertFalse(Screen.has(b, ComponentStyle.value_warning[0], 0, 50));

		text.setValue(900);
		assertTrue(Screen.has(Screen.draw(text), ComponentStyle.value_alert[0], 50, 100));
		// -5 gives the negative colour and 5 gives the ok colour.
		text.setValue(-5);
		assertTrue(Screen.has(Screen.draw(text), ComponentStyle.value_negative[0], 50, 100));
		text.setValue(5);
		assertTrue(Screen.has(Screen.draw(text), ComponentStyle.value_ok[0], 50, 100));
	}
}
