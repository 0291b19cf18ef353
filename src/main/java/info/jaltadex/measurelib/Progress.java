/*
 * Draws a horizontal bar under the base title: a rounded strip, a filled part for where the value
 * lies between min and max, and that share as a percentage followed by label2. onMeasure derives
 * the height and title_height from the width, and onSizeChanged derives the text size from
 * title_height.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

public class Progress extends BaseComponent{
	

	private RectF rect1;

	public Progress(Context context) {
		this(context, null, 0);
	}

	public Progress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Progress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		title_height = 0;
		
		setLabel2("%");
		
		Instance = noOfInstances;
		rect1 = new RectF();
		
		animaciaZmeny = ComponentStyle.ANIMATE_OFF;

		setMin(0);
		setMax(100);
		
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int h = MeasureSpec.getSize(heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);

		// Width is at least 150 and height a fifth of it, capped at 100; 300 px gives 60 high,
		// title 30 and text about 21.
		if (w < 150) w = 150;
		h = w/5;
		int max_h = 100;
		if (h > max_h) h = max_h;
		
		title_height = h / 2;
		
		setMeasuredDimension(w, h);
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		textSize = title_height / 1.4f;
	}
	
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawTitle(canvas);
		
		// The title is drawn before this check, so instances above maxInstances still show it.
		if (Instance > maxInstances) return;

		int rx = title_height/3;
		
		
		paint.setColor(ComponentStyle.background[colorTheme]);
		
		rect1.set(0, title_height + 3, getWidth(), getHeight() - 3);
		canvas.drawRoundRect(rect1, rx, rx, paint);
		
		// prc = 0,1
		float val = (float) ((getValue() - getMin()) / (getMax() - getMin()));

		paint.setColor(ComponentStyle.value_ok[colorTheme]);
		if (getValue() > getWarning()) paint.setColor(ComponentStyle.value_warning[colorTheme]);
		// Alert is tested last, so it wins when both thresholds are exceeded.
		if (getValue() > getAlert()) paint.setColor(ComponentStyle.value_alert[colorTheme]);

		rect1.set(0, title_height + 3, val * getWidth(), getHeight() - 3);
		canvas.drawRoundRect(rect1, rx, rx, paint);
		
		paint.setTextSize(textSize);
		// The text is the share of the range, not the raw value: min 0, max 200 and value 50 show
		// "25.00 %".
		String hod = String.format("%.2f ", val * 100);
		
		hod += getLabel2();
		
		float dlzka = paint.measureText(hod);
		
		float y = title_height * 1.75f - 2;
		
		paint.setColor(ComponentStyle.text_invert[colorTheme]);
		canvas.drawText(hod, this.getWidth() / 2 - dlzka / 2f, y, paint);
	}
	

}
