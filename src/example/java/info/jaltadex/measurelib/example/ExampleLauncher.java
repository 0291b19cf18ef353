/*
 * Runs ExampleActivity under Robolectric inside a JUnit test, so the demo can be rendered without
 * a device. The activity is created and its looper idled, then the column is laid out at its full
 * natural height and painted onto a white bitmap saved as a PNG. Finally each child is printed
 * with its class, label and value. Values arrive through animation, so drawing or printing before
 * the idle would show the starting values.
 */
package info.jaltadex.measurelib.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import info.jaltadex.measurelib.BaseComponent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts ExampleActivity with Robolectric as the Android host, draws its whole column into
 * target/example.png and prints each view's class, label and value. Run: mvn -B -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLauncher {

	@Test
	public void run() throws IOException {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // lets the animated values arrive

		View column = activity.column;
		// Width stays exact while height is UNSPECIFIED, so the column measures to the sum of its
		// children rather than the screen; the bitmap below takes this full height.
		column.measure(View.MeasureSpec.makeMeasureSpec(column.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		column.layout(0, 0, column.getMeasuredWidth(), column.getMeasuredHeight());
		Bitmap picture = Bitmap.createBitmap(column.getWidth(), column.getHeight(), Bitmap.Config.ARGB_8888);
		// A new ARGB_8888 bitmap starts fully transparent, so it is filled with opaque white
		// before the views paint over it.
		picture.eraseColor(0xffffffff);
		column.draw(new Canvas(picture));
		try (OutputStream out = new FileOutputStream("target/example.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		for (int i = 0; i < activity.column.getChildCount(); i++) {
			// The cast holds because add() is the only way the activity fills the column.
			BaseComponent view = (BaseComponent) activity.column.getChildAt(i);
			System.out.println(view.getClass().getSimpleName() + " \"" + view.getLabel() + "\" " + view.getValue());
		}
		System.out.println("wrote target/example.png (" + picture.getWidth() + "x" + picture.getHeight() + ")");
	}
}
