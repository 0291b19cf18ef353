/*
 * Draws a two-position switch under a title, with On on the left half and Off on the right, and
 * toggles the value between 0 and 1 with a drag. onTouchEvent stores the start and current finger
 * x in pos_x0 and pos_x, and actionStart marks a drag in progress. onDraw reads those fields to
 * slide a half-width handle while dragging, and otherwise paints the settled state. Caption widths
 * and the baseline measured in onSizeChanged are reused for every draw.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Switch  extends BaseComponent {

    /**
     * Current and starting finger x of a drag; their difference shifts the handle drawn in onDraw.
     */
    private float pos_x;
    private float pos_x0;

    private float dlzka_on;
    private float dlzka_off;

    private float y_state;

    /**
     * Set by a press on the half opposite the current state, and cleared on release or cancel.
     */
    private boolean actionStart;
    
    public Switch(Context context) {
        this(context, null, 0);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLabel("Switch");
        actionStart = false;
        pos_x = 0f;
        pos_x0 = 0f;

        Instance = noOfInstances;

        animaciaZmeny = ComponentStyle.ANIMATE_OFF;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);

        // A requested height of zero falls back to a quarter of the width; for example, 400 wide
        // gives 100 high.
        if (h == 0)
            h = w / 4;

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        title_height = h / 3;
        textSize = title_height / 1.2f;
        paint.setTextSize(title_height);

        dlzka_on = paint.measureText("On");
        dlzka_off= paint.measureText("Off");

        // Baseline for the On/Off captions; for example, h = 60 gives a title of 20, a textSize of
        // about 16.7 and a baseline of 2 * 20 + 8.3 = 48.3.
        y_state = 2*title_height + textSize/2f;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Vykresli nadpis
        drawTitle(canvas);

        if (Instance > maxInstances)
            return;

        if (actionStart) {
            paint.setColor(ComponentStyle.shadow[colorTheme]);
            canvas.drawRect(4, title_height + 4, this.getWidth() - 4, this.getHeight() - 4, paint);

            paint.setColor(ComponentStyle.pointer[colorTheme]);

            // From off, the handle starts over the right half and follows the finger left; from
            // on, it starts at x 0 and follows the finger right.
            if (this.getValue() == 0.0) {
                float xh = pos_x - pos_x0 + this.getWidth()/2;
                canvas.drawRect(xh, title_height + 4, xh + this.getWidth()/2 , this.getHeight() - 4, paint);
            } else {
                float xh = pos_x - pos_x0;
                canvas.drawRect(xh, 4 + title_height, xh + this.getWidth()/2, this.getHeight() - 4, paint);
            }
            paint.setColor(ComponentStyle.shadow[colorTheme]);
            canvas.drawText("Off", 3*this.getWidth()/4 -dlzka_off/2, y_state, paint);
            canvas.drawText("On", this.getWidth()/4 -dlzka_on/2, y_state, paint);

        } else {

            double val = this.getValue();
            // Any positive value counts as on; settled on paints the left half, and settled off
            // paints the left half in shadow and the right half in the alert colour.
            if (val > 0.0) {
                paint.setColor(ComponentStyle.value_ok[colorTheme]);
                canvas.drawRect(4, title_height + 4, this.getWidth()/2, this.getHeight() - 4, paint);

                paint.setColor(ComponentStyle.text_invert[colorTheme]);
                canvas.drawText("On", this.getWidth()/4 -dlzka_on/2, y_state, paint);
            } else {
                paint.setColor(ComponentStyle.shadow[colorTheme]);
                canvas.drawRect(4, title_height + 4, this.getWidth()/2, this.getHeight() - 4, paint);

                paint.setColor(ComponentStyle.value_alert[colorTheme]);
                canvas.drawRect(this.getWidth()/2, title_height + 4, this.getWidth()-4, this.getHeight() - 4, paint);

                paint.setColor(ComponentStyle.text_invert[colorTheme]);
                canvas.drawText("Off", 3*this.getWidth()/4 -dlzka_off/2, y_state, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        super.onTouchEvent(event);

        float x = event.getX();

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A drag starts only on the half that would switch the value: the right half when off,
            // the left half when on.
            if ((this.getValue() == 0) && (x > this.getWidth() / 2)) {
                if (actionStart == false) {
                    pos_x0 = x;
                    pos_x = x;
                }
                actionStart = true;
            }
            if ((this.getValue() == 1) && (x < this.getWidth() / 2)) {
                pos_x0 = x;
                pos_x = x;
                actionStart = true;
            }
        }

        // Moves update pos_x only inside the view's width, so the handle stays at the last
        // in-bounds position.
        if ((event.getActionMasked() == MotionEvent.ACTION_MOVE) && (x > 0) && (x < this.getWidth())) {
            pos_x = x;
        }

        if ((actionStart == true) && (event.getActionMasked() == MotionEvent.ACTION_UP)) {
            // Release flips the value only when the finger ends on the other half; for example, on
            // a 400 px switch that is off, lifting at x = 150 sets 1, and lifting at x = 250
            // leaves 0.
            if ((this.getValue() == 0) && (x < this.getWidth() / 2)) {
                this.setValue(1.0);
            }
            if ((this.getValue() == 1) && (x > this.getWidth() / 2)) {
                this.setValue(0.0);
            }
            actionStart = false;
        }
        // A cancelled gesture, e.g. taken by a scrolling parent, ends the drag and keeps the value.
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            actionStart = false;
        }
        // Redraws after every event and returns true, so the view keeps receiving the rest of the
        // gesture.
        invalidate();

        return true;
    }
}
