/*
 * Draws a square dial whose arrow turns by an angle derived from the current value, in one of
 * three modes. onMeasure sets the text sizes from the width. onDraw turns the value into a
 * rotation and a text, then kresliSipkuaHodnotu draws the rotated arrow and value and kresliNadpis
 * draws the labels. The mode also pins the min and max range, and the setMin and setMax overrides
 * keep that range fixed except in the min-max mode.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

public class Pointer extends BaseComponent{
	
	//typ ciselnika
	public static String POINTER_TYPE = "POINTER_TYPE";
	public static final int POINTER_TANGENT = 0;
	public static final int POINTER_ANGLE = 1;
	public static final int POINTER_MINMAX = 2;

	
	private int pointer_type;

	
	private Path sipka;

	public Pointer(Context context) {
		this(context, null, 0);
	}

	public Pointer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public Pointer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setPointerType(POINTER_TANGENT);
		
		Instance = noOfInstances;
		
		animaciaZmeny = ComponentStyle.ANIMATE_OFF;

		setLabel("");
		setLabel2("zmena za cas");

		sipka = new Path();
		
		setValue(0.0);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int h = MeasureSpec.getSize(heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);

		// chybajuci rozmer sa doplni tym druhym
		if (h == 0)
			h = w;
		if (w == 0)
			w = h;
		
		// Title text is an eighth of the width and value text a quarter, so a 200 px width gives
		// 25 and 50.
		textSize = w / 8.0f;
		paint.setTextSize(w / 4.0f);
		paintTitle.setTextSize(textSize);

		setMeasuredDimension(w, h);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (Instance > maxInstances)
			return;

		float sirka = getWidth();
		paint.setColor(ComponentStyle.background[colorTheme]);

		canvas.drawRect(0, 0, sirka, sirka, paint);
		
		float cx = sirka / 2.0f;
		float cy = sirka / 2.0f;

		double uhol = getValue();
		double uhol2 = 0;
		String val = "";

		paint.setColor(ComponentStyle.value_ok[colorTheme]);
		if (uhol < 0)
			paint.setColor(ComponentStyle.value_negative[colorTheme]);

		// Here the value is an angle in degrees and the text shows its tangent: 45 gives uhol2 =
		// -1 and text "1.00". atan turns that back into a rotation of -45, which is
		// counter-clockwise on the canvas, so the arrow points up and right.
		if (pointer_type == POINTER_TANGENT) {
			// uhol=-90 ... 90
			uhol2 = -Math.tan(Math.toRadians(uhol));
			val = String.format("%.2f", -uhol2);
			if (uhol == 90)
				val = "+ inf";
			if (uhol == -90)
				val = "- inf";
			uhol = Math.toDegrees(Math.atan(uhol2));

		}
		// Canvas rotation is clockwise for positive degrees, so the angle is negated to turn
		// positive values counter-clockwise, while the text keeps the value's own sign.
		if (pointer_type == POINTER_ANGLE) {
			// uhol=-180 ..  180
			uhol = -uhol;
			val = String.format("%.2f", -uhol);

		}
		if (pointer_type == POINTER_MINMAX) {
			// kladne hodnoty sa mapuju na max, zaporne na min (po 90 stupnov)
			val = String.format("%.2f", uhol);
			
			// Each side reaches 90 degrees at its own limit; with min -1 and max 1, 0.5 gives -45
			// (up) and -0.5 gives 45 (down).
			if (uhol > 0)
				uhol = -uhol / getMax() * 90;
			else
				uhol = uhol / getMin() * 90;
		}

		kresliSipkuaHodnotu(canvas, cx, cy, uhol, val);
		kresliNadpis(canvas, cx, cy);

	}
	
	private void kresliSipkuaHodnotu(Canvas canvas, float cx, float cy,
			double uhol, String val) {
		// The tip sits at the right edge, cx + r, and the head takes the outer quarter of the
		// width: 200 px gives a head from x 150 to 200, about 17 px high on each side of the axis.
		float sipka_r = cx / 2;
		float r = cx;

		float sirka_ciary = cx / 10.0f;
		paint.setStrokeWidth(sirka_ciary);
		paint.setStyle(Paint.Style.STROKE);

		canvas.save();

		// laserova ciara
		canvas.rotate((float) uhol, cx, cy);
		
		// ciara je orientovana zlava doprava
		if (getLabel().length() == 0) 
			canvas.drawLine(0, cy, cx + r - sipka_r, cy, paint);
		else
			canvas.drawLine(textSize, cy, cx + r - sipka_r, cy, paint);

		// hrot ciarky
		paint.setStyle(Paint.Style.FILL);
		sipka.reset();
		sipka.moveTo(cx + r, cy);
		sipka.lineTo(cx + r - sipka_r, cy + sipka_r / 3.0f);
		sipka.lineTo(cx + r - sipka_r, cy - sipka_r / 3.0f);
		sipka.close();
		canvas.drawPath(sipka, paint);

		canvas.restore();

		canvas.save();
		// hodnota
		paint.setColor(ComponentStyle.text_invert[colorTheme]);

		// In angle mode a rotation beyond ±90 would draw the text upside down, so the text is
		// turned a further 180 degrees; the arrow is already drawn by then.
		float dlzka = paint.measureText(val);

		// ak je to uhlomer, treba este otocit aj text
		if (pointer_type == POINTER_ANGLE) 
			if (Math.abs(uhol) > 90)
				canvas.rotate(-180f + (float) uhol, cx, cy);
			else 
				canvas.rotate((float) uhol, cx, cy);
		else
			canvas.rotate((float) uhol, cx, cy);


		canvas.drawText(val, cx - dlzka / 1.7f, cy - sirka_ciary, paint);
		
		canvas.restore();
	}

	private void kresliNadpis(Canvas canvas, float cx, float cy) {
		
		float d = paintTitle.measureText(getLabel());
		paintTitle.setColor(ComponentStyle.text_invert[colorTheme]);

		canvas.save();
		canvas.rotate(-90f, cx, cy);
		canvas.drawText(getLabel(), cx - d / 2f, textSize, paintTitle);
		canvas.restore();
		
		// pomocny text
		paintTitle.setTextSize(textSize);
		float dlzka = paintTitle.measureText(getLabel2());
		canvas.drawText(getLabel2(), cx * 2f - dlzka, getHeight() - textSize / 2f, paintTitle);
		
		
		
	}

	
	@Override
	public void setProperty(String propertyName, int propertyValueId) {
		if (propertyName.equals(POINTER_TYPE)) setPointerType(propertyValueId);
	}
	
	/**
	 * Ranges are ±1000 for tangent, ±180 for angle and ±1 for min-max; any other number changes
	 * the type but leaves the range as it was.
	 */
	private void setPointerType(int ptype) {
		pointer_type = ptype;
		if (pointer_type == POINTER_TANGENT) {
			super.setMin(-1000);
			super.setMax(1000);
		}
		if (pointer_type == POINTER_ANGLE) {
			super.setMin(-180);
			super.setMax(180);
		}
		if (pointer_type == POINTER_MINMAX) {
			super.setMin(-1);
			super.setMax(1);
		}
	}
	
	@Override
	public void setMin(double v) {
		// Only the min-max mode takes the argument; the tangent and angle modes reset their fixed
		// limit, so a custom range needs the min-max type set first.
		if (pointer_type == POINTER_MINMAX) {
			super.setMin(v);
		}
		if (pointer_type == POINTER_TANGENT) {
			super.setMin(-1000);
		}
		if (pointer_type == POINTER_ANGLE) {
			super.setMin(-180);
		}
		
	}
	
	@Override
	public void setMax(double v) {
		if (pointer_type == POINTER_MINMAX) {
			super.setMax(v);
		}
		if (pointer_type == POINTER_TANGENT) {
			super.setMax(1000);
		}
		if (pointer_type == POINTER_ANGLE) {
			super.setMax(180);
		}
	}
	

}
