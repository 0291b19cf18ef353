/*
 * Base view for the measuring widgets. It keeps one double value bounded by a minimum and maximum,
 * warning and alert thresholds, two labels, a palette index into ComponentStyle and an animation
 * flag. setValue either animates toward a target with ValueAnimator or calls setNewValue directly.
 * setNewValue clamps the value, records which side overflowed and triggers a redraw, and the
 * registered ComponentCallback hears the clamped target once per call. Subclasses set title_height
 * and textSize in onMeasure before drawTitle reads them in onDraw.
 */
package info.jaltadex.measurelib;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("NewApi")
public abstract class BaseComponent extends View
{

    private String label;
    protected Paint paint;
    protected Paint paintTitle;
    private String label2;
    protected int colorTheme;
    /**
     * textSize and title_height below stay 0 until a subclass's onMeasure sets them; drawTitle
     * centres the label using both.
     */
    protected float textSize;

    protected int title_height;
    private double value, maximum, minimum;
    private double warning, alert;
    /**
     * Holds ComponentStyle.ANIMATE_ON or ANIMATE_OFF; the int default 0 equals ANIMATE_OFF, so
     * animation stays off unless a subclass or setAnimateValue turns it on.
     */
    protected int animaciaZmeny;

    /**
     * 0 when the last setNewValue input lay within range, 1 when it was above maximum, -1 when
     * below minimum.
     */
    protected int out_limit;

    /**
     * Counts every BaseComponent built in the process; subclasses copy it into Instance and skip
     * drawing past the title once Instance exceeds maxInstances, which is 100 in the layout editor
     * and otherwise unlimited.
     */
    protected static int noOfInstances;
    protected int Instance;
    protected int maxInstances = Integer.MAX_VALUE;
    protected String owner;

    public ComponentCallback valueChanged = null;

    public BaseComponent(Context context)
    {
        this(context, null, 0);
    }

    public BaseComponent(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BaseComponent(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        label = "";
        label2 = "";
        value = 0;
        maximum = 100;
        minimum = 0;
        // Thresholds default to 60% and 85% of maximum, so 60 and 85 for the default 0..100 range.
        warning = maximum * 0.6;
        alert = maximum * 0.85;

        paint = new Paint();
        paintTitle = new Paint();
        paint.setAntiAlias(true);
        paintTitle.setAntiAlias(true);

        colorTheme = ComponentStyle.THEME_ANDROID;

        out_limit = 0;

        if (isInEditMode())
        {
            maxInstances = 100;
            owner = "root";
        }

        noOfInstances++;
        // Outside the layout editor on API 11 and later, an accelerated view is drawn through a
        // hardware layer.
        if (!isInEditMode() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
        {
            if (isHardwareAccelerated())
            {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        parseCustomAttrs(context, attrs);
    }

    private void parseCustomAttrs(Context context, AttributeSet attrs)
    {
    }

    public void drawTitle(Canvas canvas)
    {
        paintTitle.setColor(ComponentStyle.text[colorTheme]);
        paintTitle.setTextSize(textSize);

        float dlzka = paintTitle.measureText(label);

        // Baseline that centres text of height textSize inside the title band, e.g. title_height
        // 40 and textSize 30 give y = 40 - 5 = 35.
        float y = title_height - (title_height - textSize) / 2;
        // This trims two characters per pass until the label fits the width. Only the drawn copy
        // is trimmed; the stored label stays whole.
        String nadpis = label;
        while (dlzka > getWidth())
        {
            nadpis = nadpis.substring(0, nadpis.length() - 2);
            dlzka = paintTitle.measureText(nadpis);
        }
        canvas.drawText(nadpis, (getWidth() / 2) - dlzka / 2, y, paintTitle);
        paintTitle.setColor(ComponentStyle.shadow[colorTheme]);
        paintTitle.setStrokeWidth(1f);
    }

    public void setLabel(String label)
    {
        this.label = label;
        invalidate();
        requestLayout();
    }

    public String getLabel()
    {
        return label;
    }

    public void setValue(double val)
    {
        // ValueAnimator needs API 11, so older devices jump straight to the value.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
        {
            setNewValue(val);
        }
        else
        {
            if (animaciaZmeny == ComponentStyle.ANIMATE_ON)
            {
                // Only changes larger than a fiftieth of the range animate, over one second; with
                // 0..100 the limit is 2, so 10 to 11 jumps and 10 to 50 animates, each frame
                // passing through setNewValue.
                if (Math.abs(value - val) > ((maximum - minimum) / 50))
                {
                    if (value != val)
                    {
                        final ValueAnimator centerAnimator = ValueAnimator.ofFloat((float) value, (float) val);
                        centerAnimator.setDuration(1000);
                        centerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator)
                            {
                                Float animV = (Float) centerAnimator.getAnimatedValue();

                                setNewValue(animV.floatValue());
                            }
                        });
                        centerAnimator.start();
                    }
                }
                else
                {
                    setNewValue(val);
                }
            }
            else
            {
                setNewValue(val);
            }
        }

        // Fires once per setValue call, not on every animation frame. An animated change reaches
        // value only on its last frame, so the target is reported, clamped as setNewValue does.
        if (valueChanged != null)
        {
            // NaN fails every comparison in setNewValue and leaves value unchanged, so the current
            // value is reported instead.
            valueChanged.OnValueChanged(Double.isNaN(val) ? value : Math.max(minimum, Math.min(maximum, val)));
        }
    }

    public void setNewValue(double val)
    {
        // Resetting first lets an in-range value clear an earlier flag; with 0..100, 120 stores
        // 100 with 1 and -5 stores 0 with -1.
        out_limit = 0;
        if (val <= maximum && val >= minimum)
        {
            value = val;
        }
        else
        {
            if (val > maximum)
            {
                value = maximum;
                out_limit = 1;
            }
            if (val < minimum)
            {
                value = minimum;
                out_limit = -1;
            }
        }
        invalidate();
        requestLayout();
    }

    public int getOutLimit()
    {
        return out_limit;
    }

    public double getValue()
    {
        return value;
    }

    public void addValue(double val)
    {
        // Goes through setValue, so animation and the callback apply; during an animation the base
        // is the current frame value, not the previous target.
        setValue(value + val);
    }

    public void setWarning(double warn)
    {
        // A threshold at or above maximum becomes 80% of it, e.g. max 100 and 150 give 80;
        // setAlert uses 90%, and the percent setters apply no bound.
        if (warn < maximum)
        {
            warning = warn;
        }
        else
        {
            warning = maximum * 0.800;
        }
    }

    public void setWarningPercent(double warn)
    {
        warning = maximum * warn / 100;
    }

    public void setAlert(double alert)
    {
        if (alert < maximum)
        {
            this.alert = alert;
        }
        else
        {
            this.alert = maximum * 0.900;
        }
    }

    public void setAlertPercent(double alert)
    {
        this.alert = maximum * alert / 100;
    }

    public double getWarning()
    {
        return warning;
    }

    public double getAlert()
    {
        return alert;
    }

    public void setMax(double m)
    {
        // Only value is clamped here; out_limit and the display are untouched. warning and alert
        // are recomputed from the new maximum, so set them after calling setMax.
        maximum = m;
        if (value > maximum)
        {
            value = maximum;
        }
        warning = maximum * 0.600;
        alert = maximum * 0.850;
    }

    public double getMax()
    {
        return maximum;
    }

    public void setMin(double m)
    {
        minimum = m;
        if (value < minimum)
        {
            value = minimum;
        }
    }

    public double getMin()
    {
        return minimum;
    }

    public void setStyle(int col)
    {
        colorTheme = col;
    }

    public void setLabel2(String l)
    {
        label2 = l;
    }

    public String getLabel2()
    {
        return label2;
    }

    public String getLicenceInfo()
    {
        String i = "app owner";
        return i;
    }

    public void setProperty(String propertyName, int propertyValueId)
    {

    }

    public int getProperty(String propertyName)
    {
        return 0;
    }

    public Rect getActiveArea()
    {
        // plna oblast komponentu
        return new Rect(0, 0, getWidth(), getHeight());
    }

    public void setColorTheme(int theme)
    {
        // Any value other than the four theme constants falls back to THEME_ANDROID, keeping
        // colorTheme a valid index into the four-entry palette arrays.
        switch (theme)
        {
            case ComponentStyle.THEME_ANDROID:
                colorTheme = ComponentStyle.THEME_ANDROID;
                break;
            case ComponentStyle.THEME_DARK:
                colorTheme = ComponentStyle.THEME_DARK;
                break;
            case ComponentStyle.THEME_PASTEL:
                colorTheme = ComponentStyle.THEME_PASTEL;
                break;
            case ComponentStyle.THEME_CITRUS:
                colorTheme = ComponentStyle.THEME_CITRUS;
                break;
            default:
                colorTheme = ComponentStyle.THEME_ANDROID;
                break;
        }
    }

    public void setAnimateValue(boolean enable)
    {
        if (enable)
        {
            animaciaZmeny = ComponentStyle.ANIMATE_ON;
        }
        else
        {
            animaciaZmeny = ComponentStyle.ANIMATE_OFF;
        }
    }
}
