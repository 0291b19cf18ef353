/*
 * Checks shared BaseComponent behaviour through Progress and Meter. The tests cover value
 * clamping, the out-of-limit flag, the valueChanged listener, animated versus immediate values,
 * how warning and alert thresholds are kept below max and reset by setMax, colour theme selection,
 * and title trimming. Views come from Screen, which lays them out and draws them off-screen.
 */
package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseComponentTest {

	@Test
	public void setValueClampsReportsOnceAndSetMaxResetsThresholds() {
		Progress p = new Progress(Screen.activity());
		List<Double> heard = new ArrayList<Double>();
		// A method reference collects every value the listener receives, so the list records both
		// the order and the number of reports.
		p.valueChanged = heard::add;

		p.setValue(150);
		assertEquals(100, p.getValue(), 0);
		// getOutLimit reads 1 after clamping at max, -1 after clamping at min, and 0 once the
		// value is back in range.
		assertEquals(1, p.getOutLimit());
		p.setValue(-5);
		assertEquals(0, p.getValue(), 0);
		assertEquals(-1, p.getOutLimit());
		p.addValue(42);
		assertEquals(0, p.getOutLimit());
		p.setAnimateValue(true);
		p.setValue(150); // animates from 42, so value is still 42 when the listener hears
		// The listener hears the clamped target each time, so the animated call reports 100 once
		// rather than any intermediate steps.
		assertEquals(Arrays.asList(100.0, 0.0, 42.0, 100.0), heard);

		p.setWarning(10);
		// After setMax(200) the thresholds are 120 and 170, which are 60 and 85 percent of 200, so
		// the earlier warning of 10 is not kept.
		p.setMax(200);
		assertEquals(120, p.getWarning(), 1e-9);
		assertEquals(170, p.getAlert(), 1e-9);
	}

	@Test
	public void thresholdsAtOrPastMaxFallBackAndPercentsTakeMaxsShare() {
		Progress p = new Progress(Screen.activity());
		// With the default max of 100, a warning at max falls back to 80 and an alert past max
		// falls back to 90.
		p.setWarning(100);
		p.setAlert(300);
		assertEquals(80, p.getWarning(), 1e-9);
		assertEquals(90, p.getAlert(), 1e-9);
		// Values below max are kept as given, even a negative warning.
		p.setWarning(-20);
		p.setAlert(95);
		assertEquals(-20, p.getWarning(), 0);
		assertEquals(95, p.getAlert(), 0);
		p.setMax(360);
		// Percent setters take a share of max: 50 and 75 percent of 360 give 180 and 270.
		p.setWarningPercent(50);
		p.setAlertPercent(75);
		assertEquals(180, p.getWarning(), 1e-9);
		assertEquals(270, p.getAlert(), 1e-9);
	}

	@Test
	public void colorThemePicksAPaletteAndUnknownFallsBackToAndroid() {
		Progress p = Screen.show(new Progress(Screen.activity()), 300);
		p.setColorTheme(ComponentStyle.THEME_CITRUS);
		// At width 300, (270, 45) lies in the bar's unfilled part, where only the background is
		// painted, so its colour shows the theme.
		assertEquals(ComponentStyle.background[ComponentStyle.THEME_CITRUS], Screen.draw(p).getPixel(270, 45));
		// 7 is treated as an unknown theme, so the Android palette is expected.
		p.setColorTheme(7);
		assertEquals(ComponentStyle.background[ComponentStyle.THEME_ANDROID], Screen.draw(p).getPixel(270, 45));
	}

	@Test
	public void valueSetsAtOnceWithoutAnimation() {
		Meter meter = new Meter(Screen.activity());
		// With animation off, setValue stores the value at once, so no looper idling is needed
		// before getValue.
		meter.setAnimateValue(false);
		meter.setValue(80);
		assertEquals(80, meter.getValue(), 0);
	}

	@Test
	public void titleWiderThanTheViewIsTrimmedToFit() {
		Progress p = Screen.show(new Progress(Screen.activity()), 150);
		String title = "Priemerna teplota vody v nadrzi cislo dva";
		p.setLabel(title);
		// The title is the first text drawn.
		String drawn = Screen.texts(p).get(0);
		assertTrue(title.startsWith(drawn) && drawn.length() < title.length());
		// The check measures the drawn text with the view's own title paint, so it uses the same
		// text size as the drawing.
		assertTrue(p.paintTitle.measureText(drawn) <= p.getWidth());
	}
}
