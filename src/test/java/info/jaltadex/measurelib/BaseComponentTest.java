package info.jaltadex.measurelib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseComponentTest {

	@Test
	public void setValueClampsReportsOnceAndSetMaxResetsThresholds() {
		Progress p = new Progress(Robolectric.buildActivity(Activity.class).setup().get());
		List<Double> heard = new ArrayList<Double>();
		p.valueChanged = heard::add;

		p.setValue(150);
		assertEquals(100, p.getValue(), 0);
		assertEquals(1, p.getOutLimit());
		p.setValue(-5);
		assertEquals(0, p.getValue(), 0);
		assertEquals(-1, p.getOutLimit());
		p.addValue(42);
		assertEquals(0, p.getOutLimit());
		assertEquals(Arrays.asList(100.0, 0.0, 42.0), heard);

		p.setWarning(10);
		p.setMax(200);
		assertEquals(120, p.getWarning(), 1e-9);
		assertEquals(170, p.getAlert(), 1e-9);
	}
}
