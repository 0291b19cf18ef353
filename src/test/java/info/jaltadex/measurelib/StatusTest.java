/*
 * Checks how Status stores values and which colour it paints at its centre, first in the default
 * type and then in STATUS_NORMAL.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusTest {

	private static int centre(Status s) {
		return Screen.draw(s).getPixel(60, 80); // 120 x 140, title in rows 0..19
	}

	@Test
	public void onOffSnapsToZeroOrOneAndNormalColoursByThresholdAndSign() {
		Status s = Screen.show(new Status(Screen.activity()), 120);
		// In the default type 0.6 snaps to 1 and 0.5 snaps to 0, and 0 is painted in the shadow
		// colour.
		s.setValue(0.6);
		assertEquals(1, s.getValue(), 0);
		assertEquals(ComponentStyle.value_ok[0], centre(s));
		s.setValue(0.5);
		assertEquals(0, s.getValue(), 0);
		assertEquals(ComponentStyle.shadow[0], centre(s));

		s.setProperty(Status.STATUS_TYPE, Status.STATUS_NORMAL);
		// In STATUS_NORMAL values clamp to -100, and the colour follows sign and thresholds: 40
		// ok, 70 warning, 90 alert.
		s.setValue(-150);
		assertEquals(-100, s.getValue(), 0);
		assertEquals(ComponentStyle.value_negative[0], centre(s));
		s.setValue(40);
		assertEquals(ComponentStyle.value_ok[0], centre(s));
		s.setValue(70);
		assertEquals(ComponentStyle.value_warning[0], centre(s));
		s.setValue(90);
		assertEquals(ComponentStyle.value_alert[0], centre(s));
	}
}
