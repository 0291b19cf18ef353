/*
 * Checks DirectionArrow by sampling drawn pixels at fixed points around the face centre given in
 * the class comment. The first test turns the arrow through an animated value and idles the
 * looper. The second turns animation off and switches shapes through ARROW_TYPE, including -1,
 * which steps to the next shape.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** At width 240 the face's centre is (120, 144); the arrows point east before they are turned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DirectionArrowTest {

	/**
	 * The arrow colour in the first palette; every probe compares a pixel against it exactly.
	 */
	private static final int ARROW = ComponentStyle.value_ok[0];

	@Test
	public void arrowPointsUpAtZeroAndEastAtNinety() {
		DirectionArrow arrow = Screen.show(new DirectionArrow(Screen.activity()), 240);
		Bitmap b = Screen.draw(arrow);
		// At value 0, a point 60 px above the centre is on the arrow and a point 60 px east of it
		// is not.
		assertEquals(ARROW, b.getPixel(120, 84));
		assertNotEquals(ARROW, b.getPixel(180, 144));

		arrow.setValue(90);
		// The value animates, so the looper is idled before drawing to let it reach 90.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		b = Screen.draw(arrow);
		assertEquals(ARROW, b.getPixel(180, 144));
		assertNotEquals(ARROW, b.getPixel(120, 84));
	}

	@Test
	public void arrowTypePicksTheShapeAndMinusOneCyclesThem() {
		DirectionArrow arrow = Screen.show(new DirectionArrow(Screen.activity()), 240);
		arrow.setAnimateValue(false);
		// With animation off, the arrow already points east at the first draw, without idling.
		arrow.setValue(90);
		// (60, 125) lies on ARROW1's barb, (60, 144) on ARROW2's shaft; ARROW3 reaches neither.
		Bitmap b = Screen.draw(arrow);
		assertEquals(ARROW, b.getPixel(60, 125));
		assertNotEquals(ARROW, b.getPixel(60, 144));

		arrow.setProperty(DirectionArrow.ARROW_TYPE, DirectionArrow.ARROW2);
		assertEquals(ARROW, Screen.draw(arrow).getPixel(60, 144));

		// -1 moves from ARROW2 to ARROW3, which reaches neither probe but still points east
		// through (180, 144).
		arrow.setProperty(DirectionArrow.ARROW_TYPE, -1);
		b = Screen.draw(arrow);
		assertNotEquals(ARROW, b.getPixel(60, 144));
		assertNotEquals(ARROW, b.getPixel(60, 125));
		assertEquals(ARROW, b.getPixel(180, 144));

		// A second -1 wraps round to ARROW1, whose barb is back at (60, 125).
		arrow.setProperty(DirectionArrow.ARROW_TYPE, -1);
		assertEquals(ARROW, Screen.draw(arrow).getPixel(60, 125));
	}
}
