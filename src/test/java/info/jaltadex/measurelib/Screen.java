/*
 * Test helpers that host a view in a fresh Robolectric activity, give it a fixed width, and then
 * draw, inspect or touch it the way the framework would. Views are measured and laid out by hand,
 * so tests can draw as soon as show returns. draw and texts read the current state on every call,
 * so tests redraw after each change. Touches and presses go through dispatchTouchEvent and
 * performClick, so the views' own handlers run.
 */
package info.jaltadex.measurelib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Puts views in an Activity, lays them out, draws, touches and clicks them as a caller would. */
final class Screen {

	static Activity activity() {
		// setup() drives the activity through creation and resume, so it can take a content view.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Lays the view out at width w with a zero height, the views' cue to size themselves. */
	static <T extends View> T show(T v, int w) {
		FrameLayout root = new FrameLayout(v.getContext());
		root.addView(v, new FrameLayout.LayoutParams(w, 0));
		((Activity) v.getContext()).setContentView(root);
		// Measuring and laying out here, instead of waiting for a looper pass, gives the view its
		// size as soon as show returns; the sizes quoted in the tests follow from this width.
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		return v;
	}

	static Bitmap draw(View v) {
		// The bitmap is not cleared first, so pixels the view leaves unpainted stay fully
		// transparent.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** Draws the view and returns the texts that it drew, in order. */
	static List<String> texts(View v) {
		final List<String> drawn = new ArrayList<String>();
		// The anonymous Canvas records only the drawText(String, float, float, Paint) overload;
		// text drawn through other overloads is not captured.
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
				// Still draws, so the view goes through the same drawing as in draw().
				super.drawText(text, x, y, paint);
			}
		});
		return drawn;
	}

	/** Whether any pixel in rows top..bottom-1 has the colour. */
	static boolean has(Bitmap b, int color, int top, int bottom) {
		// Scans every column of each row and stops at the first match.
		for (int y = top; y < bottom; y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) == color) return true;
		return false;
	}

	static void touch(View v, int action, float x, float y) {
		// Down time, event time and meta state are all 0, which is enough for views that read only
		// the action and position.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void tap(View v, float x, float y) {
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		// Down and up at the same point, so a view that compares where a press starts and ends
		// sees a tap.
		touch(v, MotionEvent.ACTION_UP, x, y);
	}

	/** Clicks, in order, the buttons below root that carry the given texts. */
	static void press(View root, String... keys) {
		for (String k : keys) {
			Button b = find(root, k);
			// A missing key fails the test instead of being skipped.
			if (b == null) throw new AssertionError("no key " + k);
			b.performClick();
		}
	}

	private static Button find(View v, String text) {
		// Depth-first, so the first Button whose text equals the key wins; contentEquals compares
		// the key with the CharSequence from getText.
		if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = find(((ViewGroup) v).getChildAt(i), text);
				if (b != null) return b;
			}
		}
		return null;
	}
}
