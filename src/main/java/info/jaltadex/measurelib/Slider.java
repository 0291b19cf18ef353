/*
 * Draws a horizontal slider with a round knob on a track and a boxed numeric readout at the right,
 * and lets the user drag the knob to set the value. onMeasure fixes the height at one eighth of
 * the width. onSizeChanged derives the title band, the text sizes, the knob radius, the track
 * length and the readout's touch rectangle from that size. onDraw and onTouchEvent both read those
 * derived fields, so they depend on sizing having run first. The sliding flag set by touches is
 * reported through getProperty.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Slider extends BaseComponent {
    /**
     * getProperty answers SLIDING or NOSLIDING when asked for this name, and 0 for any other name.
     */
    public static final String SLIDER_STATE = "SliderState";

    public static final int SLIDING = 1;
    public static final int NOSLIDING = 2;

    /**
     * Covers the readout area right of the track and below the title band; its left edge is the
     * same x that onTouchEvent uses to decide whether a press starts sliding.
     */
    private Rect clickableRect;

    private boolean sliding;
    private int margin_slider;
    private int width;
    private int circle_radius;

    private int valueBoxWidth;
    private float valueTextSize;

    /**
     * Track length in pixels: the minimum maps to knob centre x = margin_slider + circle_radius,
     * and the maximum maps to that plus sliderSize.
     */
    private float sliderSize;

    public Slider(Context context) {
        this(context, null, 0);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Instance = noOfInstances;
        animaciaZmeny = ComponentStyle.ANIMATE_OFF;
        clickableRect = new Rect();
        sliding = false;


        setLabel("Slider");
        setLabel2("");
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);

        // The width is floored at 200 px and the requested height is replaced; for example, 400
        // wide gives 400 / 8 = 50 high.
        if (w < 200)
            w = 200;
        h = (int) (w / 8f);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // With h = 50 the title band is 16, textSize is about 14.5, the readout text is about 24.2
        // and the knob radius is (int)(16 / 1.5) = 10, capped at 24 for tall views.
        title_height = h / 3;
        textSize = title_height / 1.1f;
        valueTextSize = textSize / 0.6f;
        paint.setTextSize(valueTextSize);

        // The box width is 1.3 times the width of the maximum value printed at readout size; it is
        // measured only here, so later changes to max don't resize it until the next size change.
        float wt = paint.measureText(String.valueOf(getMax()));

        valueBoxWidth = (int) (wt *1.3f );

        margin_slider = 4;
        width = w;
        circle_radius = (int) (title_height / 1.5f);
        int max_radius = 24;

        if (circle_radius > max_radius)
            circle_radius = max_radius;

        // The track gets what remains after the readout box, three margins and one knob diameter;
        // for example, w = 400, box 60 and radius 10 give 400 - 60 - 12 - 20 = 308.
        sliderSize = w - valueBoxWidth - 3 * margin_slider - 2 * circle_radius;
        clickableRect.set((int) (sliderSize + 2 * (margin_slider + circle_radius)), title_height + 4, getWidth() - 4, getHeight() - 4);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Vykresli nadpis
        drawTitle(canvas);

        // Past the instance limit only the title is drawn.
        if (Instance > maxInstances)
            return;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0f);
        paint.setColor(ComponentStyle.value_ok[colorTheme]);
        paint.setStrokeWidth(1f);

        float sliderY = (getHeight() - title_height) / 2 + title_height;
        paint.setTextSize(title_height);
        int stroke = 4;
        paint.setStrokeWidth(stroke);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Knob centre x is the value's fraction of the range times the track length, shifted by
        // the left limit; for example, min 0, max 100, value 25, sliderSize 308 and limit 14 give
        // 0.25 * 308 + 14 = 91.
        float val = (float) ((getValue() - getMin()) / (getMax() - getMin()) * sliderSize + margin_slider + circle_radius);

        // The checks run in order, so later ones win: alert beats warning, and any negative value
        // takes the negative colour whatever the thresholds.
        int color = ComponentStyle.value_ok[colorTheme];
        if (getValue() > getWarning())
            color = ComponentStyle.value_warning[colorTheme];

        if (getValue() > getAlert())
            color = ComponentStyle.value_alert[colorTheme];

        if (getValue() < 0.0)
            color = ComponentStyle.value_negative[colorTheme];

        paint.setColor(color);
        // vykresli slider
        canvas.drawLine(margin_slider + circle_radius, sliderY, sliderSize + margin_slider + circle_radius, sliderY, paint);

        // vykresli kruh zmeny hodnoty
        paint.setColor(ComponentStyle.shadow[colorTheme]);
        // An outer knob disc in the shadow colour is drawn first, then a half-radius disc in the
        // value colour on top.
        canvas.drawCircle(val, sliderY, circle_radius, paint);

        paint.setColor(color);
        canvas.drawCircle(val, sliderY, circle_radius / 2, paint);


        // Vykresli ciselnu indikaciu hodnoty
        paint.setStrokeWidth(1f);
        // The readout box is filled with the background colour and then outlined with the same
        // rectangle, so the text sits on a plain box.
        paint.setColor(ComponentStyle.background[colorTheme]);
        canvas.drawRect(width - valueBoxWidth - margin_slider, margin_slider, width - margin_slider, getHeight() - margin_slider, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ComponentStyle.text_invert[colorTheme]);
        canvas.drawRect(width - valueBoxWidth - margin_slider, margin_slider, width - margin_slider, getHeight() - margin_slider, paint);

        paint.setTextSize(valueTextSize);
        String sval = String.format("%.1f", this.getValue());
        // Centres the text in the box: box left plus half the spare width, which equals width -
        // margin - (box + text) / 2.
        float x_value = width - margin_slider - ((valueBoxWidth + paint.measureText(sval)) / 2f);


        paint.setStrokeWidth(0f);
        // sliderY is reused here as the text baseline, about half the text size below mid-height.
        sliderY = getHeight() / 2 + valueTextSize / 2f - 2;
        canvas.drawText(sval, x_value, sliderY, paint);


        //Ak je zadany label2 vykresli ho
        if (getLabel2() != ""){
            float tSize = (int) (title_height /1.3f);
            paint.setColor(ComponentStyle.text[colorTheme]);
            paint.setTextSize(tSize);
            // Label2 is centred on x = sliderSize + 2 * margin + valueBoxWidth / 2 and drawn in
            // the title band at about 1/1.3 of its height.
            x_value = (sliderSize + margin_slider*2 + valueBoxWidth/2) - (paint.measureText(getLabel2())/2f);
            float y = title_height - (title_height-tSize)/2f;
            canvas.drawText(getLabel2(), x_value, y, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        float x = event.getX();
        float lim0 = margin_slider + circle_radius;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {

            // A press left of the readout area starts a slide; a press on the readout does not.
            if (x < (sliderSize + 2 * (margin_slider + circle_radius) ))
                sliding = true;
            else
                sliding = false;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            double val = getValue();
            if ((x >= lim0) && (x <= (lim0 + sliderSize))) {
                // Maps the pixel back to a value linearly; for example, lim0 14, sliderSize 300,
                // range 0..100 and x = 164 give 150 * 100 / 300 + 0 = 50.
                val = (x - (lim0)) * (getMax() - getMin()) / sliderSize + getMin();
            } else {
                // Left of the track the value clamps to min; right of it, it clamps to max only up
                // to the readout's edge, and moves over the readout keep the current value.
                if (x < lim0) {
                    val = getMin();
                }
                if ((x > (lim0 + sliderSize)) && (x < (sliderSize + 2 * (margin_slider + circle_radius)) ))
                    val = getMax();
            }
            setValue(val);
            invalidate();
        }
        // Release clears the flag, so getProperty reports NOSLIDING afterwards; release returns
        // false, while every other event returns true.
        if (event.getActionMasked() == MotionEvent.ACTION_UP){
            sliding = false;
            return false;
        }
        return true;

    }


    @Override
    public int getProperty(String propertyName) {
        if (SLIDER_STATE.equals(propertyName)) {
            if (sliding)
                return SLIDING;
            else
                return NOSLIDING;
        }

        return 0;
    }

    @Override
    public Rect getActiveArea(){ return clickableRect;}
}
