/*
 * Checks Pointer's value text and arrow direction for its tangent, angle and min/max types. Each
 * check draws the view and samples the pixel where the arrow head should be.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** At width 400 the arrow turns about (200, 200); its head lies 150 px out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointerTest {

	/**
	 * Samples the point 150 px from (200, 200) at the given angle; screen y grows downward, so
	 * negative angles lie above the centre, and -45 gives (306, 94).
	 */
	private static int head(Pointer p, double degrees) {
		double r = Math.toRadians(degrees);
		return Screen.draw(p).getPixel((int) Math.round(200 + 150 * Math.cos(r)), (int) Math.round(200 + 150 * Math.sin(r)));
	}

	@Test
	public void tangentTypeShowsTheTangentAndTurnsTheArrowByTheAngle() {
		Pointer p = Screen.show(new Pointer(Screen.activity()), 400);
		p.setValue(45);
		// tan 45° is 1, printed with two decimals.
		assertTrue(Screen.texts(p).contains("1.00"));
		assertEquals(ComponentStyle.value_ok[0], head(p, -45));
		p.setValue(90);
		// At 90 the tangent has no finite value, so a text is printed instead.
		assertTrue(Screen.texts(p).contains("+ inf"));
	}

	@Test
	public void angleAndMinMaxTypesTurnTheArrowTheirWay() {
		Pointer p = Screen.show(new Pointer(Screen.activity()), 400);
		p.setProperty(Pointer.POINTER_TYPE, Pointer.POINTER_ANGLE);
		p.setValue(200);
		// In the angle type the value is clamped to 180.
		assertEquals(180, p.getValue(), 0);
		p.setValue(120);
		assertTrue(Screen.texts(p).contains("120.00"));
		assertEquals(ComponentStyle.value_ok[0], head(p, -120));

		p.setProperty(Pointer.POINTER_TYPE, Pointer.POINTER_MINMAX);
		p.setMin(-4);
		p.setValue(-2);
		// With min -4, the value -2 is drawn in the negative colour and the arrow turns below the
		// centre to +45.
		assertEquals(ComponentStyle.value_negative[0], head(p, 45));
		p.setValue(0.5);
		assertEquals(ComponentStyle.value_ok[0], head(p, -45));
	}
}
