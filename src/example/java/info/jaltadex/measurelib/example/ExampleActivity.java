/*
 * Builds a demo screen where each measuring view is labelled, given a starting value and stacked
 * in a vertical LinearLayout, which is then wrapped in a ScrollView and set as the content view.
 * Every view goes through add(), which returns the view as its own type, so callers can keep
 * configuring it after it is placed. ExampleLauncher reads the public column field after setup to
 * measure, draw and list the views.
 */
package info.jaltadex.measurelib.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import info.jaltadex.measurelib.BaseComponent;
import info.jaltadex.measurelib.DirectionArrow;
import info.jaltadex.measurelib.KeypadDialog;
import info.jaltadex.measurelib.Meter;
import info.jaltadex.measurelib.Pointer;
import info.jaltadex.measurelib.Progress;
import info.jaltadex.measurelib.SevenSegment;
import info.jaltadex.measurelib.Slider;
import info.jaltadex.measurelib.Status;
import info.jaltadex.measurelib.Switch;
import info.jaltadex.measurelib.TermoMeter;
import info.jaltadex.measurelib.Text;

/**
 * One of each measuring view in a scrolling column. Touching the Text's value row or the
 * Slider's value box opens a KeypadDialog that edits its value.
 */
public class ExampleActivity extends Activity {

	/**
	 * Assigned in onCreate before the first add() call, because add() writes into it; it stays
	 * null until onCreate has run.
	 */
	public LinearLayout column;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);

		// add() returns the view typed as a Meter, so its second label can be set after the label
		// and value.
		Meter meter = add(new Meter(this), "Tlak", 42);
		meter.setLabel2("kPa");
		add(new Progress(this), "Nabitie", 70);
		Text text = add(new Text(this), "Teplota", 21.5);
		Slider slider = add(new Slider(this), "Hlasitost", 35);
		add(new Switch(this), "Svetlo", 1);
		Status status = new Status(this);
		// The type is set before add() so that -20 is stored under the normal type; StatusTest
		// shows the default type snapping values to 0 or 1.
		status.setProperty(Status.STATUS_TYPE, Status.STATUS_NORMAL);
		add(status, "Stav", -20);
		add(new SevenSegment(this), "Napatie", 123.45);
		add(new DirectionArrow(this), "Vietor", 90);
		Pointer pointer = new Pointer(this);
		// Set before add() so that 30 is taken under the angle type; PointerTest shows the default
		// type printing a tangent and clamping angle-type values to 180.
		pointer.setProperty(Pointer.POINTER_TYPE, Pointer.POINTER_ANGLE);
		add(pointer, "Sklon", 30);
		// A narrow, tall thermometer keeps its rotated label inside the view.
		add(new TermoMeter(this), "Voda", 65).setLayoutParams(new LinearLayout.LayoutParams(120, 300));

		// The dialogs are not kept anywhere; KeypadDialogTest shows that constructing one is
		// enough for touches on its view to open it.
		new KeypadDialog(this, text);
		new KeypadDialog(this, slider);

		// The views stacked at full width are taller than a screen, so only the scroll view
		// holding the column is set as content.
		ScrollView scroll = new ScrollView(this);
		scroll.addView(column);
		setContentView(scroll);
	}

	/** A height of 0 lets each view size itself from the width. */
	private <T extends BaseComponent> T add(T view, String label, double value) {
		view.setLabel(label);
		view.setValue(value);
		column.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		return view;
	}
}
