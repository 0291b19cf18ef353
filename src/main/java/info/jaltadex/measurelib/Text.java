package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class Text extends BaseComponent {
	private int gap = 4;
	private Rect clickableRect;

	public Text(Context context) {
		this(context, null, 0);
	}

	public Text(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/*
	 * Plain text UI showing the value and its unit label, without change
	 * animation
	 */
	public Text(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		animaciaZmeny = ComponentStyle.ANIMATE_OFF;
		setLabel("Text");
		setLabel2("C");
		setMin(-1e3);
		setMax(1e3);
		clickableRect = new Rect();
		setStyle(ComponentStyle.THEME_ANDROID);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the super class measure itself.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int desiredHeight, desiredWidth;

		// Take the available width with a width:height aspect ratio of 6:1
		// Get the width, or set to min, in pixels
		desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// At the minimum width of 200, the height comes out as 33, since 200/6 is truncated.
		if (desiredWidth < 200)
			desiredWidth = 200;
		// Desired height is 1/6th the width
		desiredHeight = (int) (desiredWidth / 6f);

		// set the size, ignoring the height spec
		setMeasuredDimension(desiredWidth, desiredHeight);

	}

	@Override
	protected void onSizeChanged(int xnew, int ynew, int xold, int yold) {
		super.onSizeChanged(xnew, ynew, xold, yold);
		// The title gets the top half. For a height of 100, title_height is 50 and textSize is
		// about 41.7.
		title_height = ynew / 2;
		textSize = (title_height / 1.2f);
		// The clickable area is the lower half, inset by gap on the left, right and bottom.
		clickableRect.set(gap, title_height, getWidth() - gap, getHeight() - gap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		paint.setColor(ComponentStyle.background[colorTheme]);
		canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
		paint.setColor(ComponentStyle.text_invert[colorTheme]);
		drawTitle(canvas);

		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(1);
		paint.setTextSize(title_height);
		int color = ComponentStyle.value_ok[colorTheme];
		// Later checks override earlier ones, so a value above both the warning and alert limits
		// gets the alert color.
		if (getValue() > getWarning())
			color = ComponentStyle.value_warning[colorTheme];
		if (getValue() > getAlert())
			color = ComponentStyle.value_alert[colorTheme];
		// Checked last so any negative value shows the negative color, overriding warning and
		// alert.
		if (getValue() < 0)
			color = ComponentStyle.value_negative[colorTheme];
		paint.setColor(color);
		String v = String.valueOf(getValue());
		canvas.drawText(v,gap, getHeight() - gap , paint);

		// unit label to the right of value
		if (getLabel2() != "") {
			// The value is measured at title_height, the same size it was drawn with, so the unit
			// lands just after it.
			float vpravo = paint.measureText(String.valueOf(getValue())); 
			paint.setColor(ComponentStyle.text[colorTheme]);
			paint.setTextSize(title_height);
			canvas.drawText(getLabel2(), vpravo + 2 * gap, getHeight() - gap, paint);
		}
		
	}

	@Override
	public Rect getActiveArea() {
		return clickableRect;
	}
}
