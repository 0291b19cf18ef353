/*
 * Draws a round gauge of a BaseComponent value over min..max. The dial spans 270 degrees from
 * bottom left and is coloured in negative, ok, warning and alert bands, with 41 ticks, the value
 * or a limit note as text, a second label and a needle. onMeasure fits the dial below a title
 * strip when one spec side is zero, and onDraw paints the layers in order, ending with the needle.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Meter extends BaseComponent {

	private RectF cisel_rect;
	private RectF rect1;
	private Paint pRucicka;
	
	public Meter(Context context) {
		this(context, null);
	}

	public Meter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public Meter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		init();
    }

	private void init() {
		title_height = 20;
		setLabel(""); // hlavny label zobrazovany na ukazovately
		setLabel2(""); // nazov merackej veliciny
		// onDraw compares this index with maxInstances and draws only the title beyond it.
		Instance = BaseComponent.noOfInstances;        //number assigned to component
		cisel_rect = new RectF(); //ciselnik na ktorom su vypisane hodnoty
		rect1 = new RectF(); //kruh plnej farby do ktoreho sa nakresli ciselnik
		animaciaZmeny = ComponentStyle.ANIMATE_ON;
		
//		Rucicka
		pRucicka = new Paint();
		pRucicka.setAntiAlias(true);

		setMin(-100);
		setMax(100);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
	
		//priv orig. dimensions
		int w = View.MeasureSpec.getSize(widthSpec);
		int h = View.MeasureSpec.getSize(heightSpec);
		title_height = 30; // vyska nadpisu
		
	//	priradit vyske predpisanu hodnotu = 0
// nastav vysku podla sirky
		if (h==0){
		title_height = w / 10;
			setMeasuredDimension(w, w+title_height);
		}
		
	//	priradit sirke predpisanu hodnotu = 0
// nastav sirku podla vysky		
		if (w==0){
		title_height = h / 10;		
			setMeasuredDimension(h-title_height, h);
		}	
		
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		textSize = title_height;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
				
		drawTitle(canvas);		
		if (Instance > maxInstances) return;
		
		float cx = getWidth()/2;
		float cy = (getHeight()-title_height)/2 + title_height;
		canvas.save();
		// Rotating 135 degrees clockwise moves arc angle 0 from three o'clock to bottom left, so
		// the dial runs clockwise to bottom right.
		canvas.rotate(135, cx, cy);
		
		int gap = 4;
		cisel_rect.set(gap, title_height+gap, getWidth()-gap, getHeight()-gap);
		paint.setColor(ComponentStyle.background[colorTheme]);
		float v1, v2, v_ok, v_pomer;
		// v1 sweeps min..0 and v_pomer sweeps 0..max, so -100..100 gives 135 each. Warning 50
		// gives v_ok 67.5 and alert 80 gives v2 108, so the bands run 0-135 negative, 135-202.5
		// ok, 202.5-243 warning and 243-270 alert.
		v_pomer = (float) (getMax()/(getMax()-getMin())*270);
		v1 = (float) (-getMin()/(getMax()-getMin())*270);
		
		paint.setColor(ComponentStyle.value_negative[colorTheme]);
		canvas.drawArc(cisel_rect, 0, v1, true, paint);
		v_ok = (float) (getWarning()/getMax()*v_pomer);
		paint.setColor(ComponentStyle.value_ok[colorTheme]);
		canvas.drawArc(cisel_rect, v1, v_ok, true, paint);
		paint.setColor(ComponentStyle.value_warning[colorTheme]);
		v2 = (float) (getAlert()/getMax()*v_pomer);
		canvas.drawArc(cisel_rect, v1+v_ok, v2-v_ok, true, paint);
		
		paint.setColor(ComponentStyle.value_alert[colorTheme]);
		canvas.drawArc(cisel_rect, v1+v2, v_pomer-v2, true, paint);
		
		paint.setColor(ComponentStyle.background[colorTheme]);
		int padd = getWidth()/12;
		rect1.set(padd, (title_height+padd), getWidth()-padd, getHeight()-padd);
		canvas.drawArc(rect1, 0, 270, true, paint);
		canvas.restore();
		
		paint.setTextSize(getWidth()/6);

		String val;
		// The sign of getOutLimit picks the text: zero shows the value to one decimal, and either
		// sign shows a limit note.
		if (getOutLimit() ==0) val = String.format("%.1f", getValue());
		else if (getOutLimit() > 0) val = "+ limit";
		else val = "- limit";
		
		paint.setColor(ComponentStyle.text[colorTheme]);
		float dlzka = paint.measureText(val);
		canvas.drawText(val, 0.5f*(getWidth()-dlzka), (float) (0.85*getHeight()), paint);
		
		padd = padd - gap;
		paint.setStrokeWidth(3);
		float r1 = getWidth()/2 - gap;
		float r2 = r1 - padd;
		
// vykreslit ciselnik		
		double uhol = 6.75;
		canvas.save();
		// Turning 135 degrees back puts the first tick, drawn straight up, at bottom left where
		// the dial starts; the loop then turns one step per tick.
		canvas.rotate(-135, cx, cy);
		
		for (double u=0; u <= 40; u++)
		{
			if (u%4==0) {
				paint.setStrokeWidth(2);
				paint.setColor(ComponentStyle.tick_major[colorTheme]);
				canvas.drawLine(cx, cy-r2, cx, cy-r1, paint);
			} else {
				paint.setStrokeWidth(0);
				paint.setColor(ComponentStyle.tick_minor[colorTheme]);
				canvas.drawLine(cx, cy-r2-padd/2, cx, cy-r1, paint);
			}
			canvas.rotate((float) uhol, cx, cy);
		}
		
		// vykreslit stred
		paint.setColor(ComponentStyle.pointer[colorTheme]);
		canvas.drawCircle(cx, cy, getWidth()/20, paint);
		canvas.restore();
		
		int tSize = (int) (title_height/1.5f);
		paint.setColor(ComponentStyle.text_invert[colorTheme]);
		paint.setTextSize(tSize);
		dlzka = paint.measureText(getLabel2());
		float y = title_height + 0.25f*getHeight();
		canvas.drawText(getLabel2(), getWidth()/2 - dlzka/2f, y, paint);
	
		kresli_rucicku(canvas, cx,  cy);
	}

	/**
	 * Maps the value onto -135..+135 degrees from straight up, so -100..100 with value 0 gives 0.
	 * Three overlaid lines get thicker and shorter, so the needle tapers toward its tip.
	 */
	private void kresli_rucicku(Canvas canvas, float cx, float cy) {
		double uhol = getValue();
		uhol = ((uhol-getMin())/(getMax()-getMin())*270) - 135; // normovane na rozsah -135..+135stupnov
		canvas.save();
		canvas.rotate((float) uhol, cx , cy);
		pRucicka.setStrokeWidth(2);
		pRucicka.setColor(ComponentStyle.pointer[colorTheme]);
		canvas.drawLine(cx, cy, cx, title_height+10, pRucicka);
		pRucicka.setStrokeWidth(4);
		pRucicka.setColor(ComponentStyle.pointer[colorTheme]);
		canvas.drawLine(cx, cy, cx, title_height+20, pRucicka);
		pRucicka.setStrokeWidth(6);
		pRucicka.setColor(ComponentStyle.pointer[colorTheme]);
		canvas.drawLine(cx, cy, cx, title_height+40, pRucicka);
		canvas.restore();
	}
}
