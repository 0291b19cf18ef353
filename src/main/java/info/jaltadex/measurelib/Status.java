/*
 * Draws a round indicator lamp under a title in one of two modes held in style. In on/off mode the
 * value is snapped to 0 or 1 and the lamp is dark or lit, with an OFF/ON caption. In normal mode
 * the value ranges from -100 to 100 and the lamp colour follows the warning, alert and negative
 * thresholds. The setMin, setMax and setValue overrides all consult style, so setStatusType
 * assigns style before calling them; setProperty with STATUS_TYPE also switches the mode.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class Status extends BaseComponent {

    /**
     * Mode number; with a number other than the two constants, setStatusType changes no limits,
     * setMin and setMax force 0 and 1, and onDraw sets no lamp colour, keeping whatever the paint
     * last held.
     */
    private int style;

    public static String STATUS_TYPE = "STATUS_TYPE";
    public static int STATUS_ON_OFF = 0;
    public static int STATUS_NORMAL = 1;

    public Status(Context context) {
        this(context, null, 0);
    }

    public Status(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Status(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // style is set before setMin so that the override sees on/off mode and pins the minimum to
        // 0.
        style = STATUS_ON_OFF;
        setMin(0.0);
        setStatusType(style);

        Instance = noOfInstances;

        setValue(0.0);

        animaciaZmeny = ComponentStyle.ANIMATE_OFF;

    }

    public void setStatusType(int type) {

        // Assigned first because the setMin and setMax calls below check style; in on/off mode
        // they ignore their argument and force 0 and 1.
        style = type;

        if (type == STATUS_ON_OFF) {
            setMin(0.0);
            setMax(1.0);
            setWarning(0.6);
            setAlertPercent(0.9);
        }

        // Normal mode widens the range but leaves warning and alert as they were.
        if (type == STATUS_NORMAL) {
            setMin(-100.0);
            setMax(100.0);
        }

    }

    @Override
    public void setProperty(String propertyName, int propertyValueId) {
        if (propertyName.equals(STATUS_TYPE))
            setStatusType(propertyValueId);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);

        if (w < 50)
            w = 50;

        if (h == 0)
            h = w;

        // The height comes from the width: a square for the lamp plus a title band of one sixth;
        // for example, 120 wide gives a title of 20 and a height of 140.
        title_height = w / 6;
        setMeasuredDimension(w, w + title_height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        textSize = title_height / 1.2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTitle(canvas);

        if (Instance > maxInstances)
            return;

        paint.setStyle(Paint.Style.FILL);
        int vyska = getHeight();
        int sirka = getWidth();

        float cx = sirka / 2;
        // The lamp is centred in the square below the title band.
        float cy = (vyska - title_height) / 2 + title_height;

        float val = (float) getValue();

        if (style == STATUS_NORMAL) {
            paint.setColor(ComponentStyle.value_ok[colorTheme]);
            if (val > getWarning())
                paint.setColor(ComponentStyle.value_warning[colorTheme]);
            if (val > getAlert())
                paint.setColor(ComponentStyle.value_alert[colorTheme]);
            if (val < 0.0f)
                paint.setColor(ComponentStyle.value_negative[colorTheme]);
        }

        if (style == STATUS_ON_OFF) {
            // In on/off mode only exactly 0 is dark; any other stored value lights the lamp.
            if (val == 0.0f)
                paint.setColor(ComponentStyle.shadow[colorTheme]);
            else
                paint.setColor(ComponentStyle.value_ok[colorTheme]);
        }

        // A filled disc inset 4 px from the sides is drawn first, then the same circle is outlined
        // in the shadow colour with a 3 px stroke.
        canvas.drawCircle(cx, cy, sirka / 2 - 4, paint);
        paint.setColor(ComponentStyle.shadow[colorTheme]);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        canvas.drawCircle(cx, cy, sirka / 2 - 4, paint);

        //Ak je zadany label2 vykresli ho, ON/OFF bez neho ukaze ON alebo OFF
        String label2 = getLabel2();
        if (label2 != "" || style == STATUS_ON_OFF){
            float label2size = getWidth()/4f;
            paint.setStrokeWidth(0f);
            paint.setColor(ComponentStyle.text[colorTheme]);
            paint.setTextSize(label2size);

            // Without label2, the on/off lamp shows its own OFF or ON caption based on the snapped
            // value.
            if ((style == STATUS_ON_OFF) && (label2 == "")) {
                if (val == 0.0f) {
                    label2 = "OFF";
                }
                if (val == 1.0f) {
                    label2 = "ON";

                }
            }
            float dlzka = paint.measureText(label2);
            // The caption is a quarter of the width high, centred horizontally and nudged a
            // quarter of its size below the centre.
            canvas.drawText(label2, cx - dlzka / 2f, cy + label2size/4f, paint);

        }

    }

    @Override
    public void setValue(double v) {
        // On/off mode snaps around half the maximum, which is pinned to 1: 0.5 stores 0, and 0.51
        // stores 1.
        if (style == STATUS_ON_OFF) {
            if (v > (getMax() / 2d))
                super.setValue(1.0);
            else
                super.setValue(0.0);
        } else
            super.setValue(v);
    }

    @Override
    public void setMin(double v) {
        // Only normal mode honours the argument; otherwise min is forced to 0 here and max to 1
        // below.
        if (style == STATUS_NORMAL)
            super.setMin(v);
        else
            super.setMin(0.0);
    }

    @Override
    public void setMax(double v) {
        if (style == STATUS_NORMAL)
            super.setMax(v);
        else
            super.setMax(1.0);
    }

}
