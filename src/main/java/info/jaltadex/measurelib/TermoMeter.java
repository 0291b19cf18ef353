/*
 * Draws a vertical thermometer, with the value printed in a top band and the label rotated along
 * the side. Below that are a rounded tube whose coloured column rises with the value, a bulb at
 * the bottom, tick lines for zero, warning and alert, and label2, set to a Celsius unit, under the
 * bulb. onMeasure fixes the band height and text size that onDraw uses. Every vertical position
 * comes from the same mapping of a value's fraction of min..max onto the tube's length.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

public class TermoMeter extends BaseComponent {

    /**
     * Declares its own title_height, which hides the inherited one within this class; onMeasure
     * sets it to 30.
     */
    private int title_height = 20;

    private RectF rect1;


    public TermoMeter(Context context) {
        this(context, null, 0);
    }

    public TermoMeter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TermoMeter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //inicializacna hodnota komponentu
        setMin(-10.0);

        Instance = noOfInstances;

        rect1 = new RectF();

        animaciaZmeny = ComponentStyle.ANIMATE_ON;
        setLabel2("[°C]");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Passes 0 as the old width and height to the superclass.
        super.onSizeChanged(w, h, 0, 0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int h = MeasureSpec.getSize(heightSpec);
        int w = MeasureSpec.getSize(widthSpec);
        // Enforces a minimum of 150 px tall and 80 px wide; larger requested sizes are kept.
        if (h < 150)
            h = 150;

        if ((w == 0) || (w < 80))
            w = 80;

        title_height = 30;
        textSize = title_height;

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Instance > maxInstances)
            return;



        paint.setColor(ComponentStyle.text[colorTheme]);
        paint.setTextSize(textSize);
        String valv = String.format("%.1f", this.getValue());
        float dlzka = paint.measureText(valv);
        // Centres the baseline in the band; since textSize equals title_height here, it is simply
        // 30.
        float y = title_height - (title_height - textSize) / 2f;

        canvas.drawText(valv, this.getWidth() / 2 - dlzka / 2, y, paint);

        canvas.save();
        // Rotating a quarter turn about the centre makes the label run along the side; restore
        // returns to the normal axes before the tube is drawn.
        canvas.rotate(270, this.getWidth() / 2, this.getHeight() / 2);
        float tSize = (textSize / 1.2f);
        paint.setTextSize(tSize);
        dlzka = paint.measureText(this.getLabel());
        canvas.drawText(this.getLabel(), this.getHeight() / 2 - dlzka - 4f, this.getHeight() / 2 - 15, paint);
        canvas.restore();

        paint.setColor(ComponentStyle.shadow[colorTheme]);
        paint.setStrokeWidth(1f);
        canvas.drawLine(0, title_height, this.getWidth(), title_height, paint);

        paint.setColor(ComponentStyle.background[colorTheme]);

        int sirka = 8;
        // The empty tube is 16 px wide and runs from just below the band to 14 px above the
        // bottom.
        rect1.set(this.getWidth() / 2 - sirka, title_height + 4, this.getWidth() / 2 + sirka, this.getHeight() - 14);

        canvas.drawRoundRect(rect1, sirka, sirka, paint);


        paint.setColor(ComponentStyle.value_ok[colorTheme]);
        // Column length available for the full range: the height minus the band, 14 + 4 px of
        // padding and the bulb radius; for example, h = 200 gives 200 - 30 - 34 = 136.
        float velkost = (this.getHeight() - title_height - 14 - 4 - 2 * sirka);

        float val = (float) this.getValue();
        // Later checks override earlier ones: alert beats warning, and negative beats both.
        if (val > this.getWarning())
            paint.setColor(ComponentStyle.value_warning[colorTheme]);

        if (val > this.getAlert())
            paint.setColor(ComponentStyle.value_alert[colorTheme]);

        if (val < 0.0f)
            paint.setColor(ComponentStyle.value_negative[colorTheme]);


        // The fraction of the range times the column length gives the fill height; for example,
        // min -10, max 90, value 40 and h = 200 give 0.5 * 136 = 68, so the column top is at 200 -
        // 34 - 68 = 98.
        val = (float) (this.getValue() - this.getMin());

        val = (float) (val / (this.getMax() - this.getMin()));

        val = velkost * val;

        rect1.set(this.getWidth() / 2 - sirka, (this.getHeight() - 14 - 4 - 2 * sirka - val), this.getWidth() / 2 + sirka, this.getHeight() - 2 * sirka);
        canvas.drawRoundRect(rect1, sirka, sirka, paint);

        //Nakresli kruh ukazatela
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() - 2 * sirka - 4, 2 * sirka, paint);

        tSize = textSize / 1.3f;
        paint.setTextSize(tSize);

        paint.setColor(ComponentStyle.text_invert[colorTheme]);

        //Nakresli 0, ak je to mozne
        if ((this.getMin() <= 0.0) && (this.getMax() > 0.0)) {
            float val2 = (float) ((0.0 - this.getMin()) / (this.getMax() - this.getMin()));
            val2 = (this.getHeight() - 14 - 4 - 2 * sirka) -  velkost * val2;
            canvas.drawLine(this.getWidth() / 2 - sirka, val2, this.getWidth() / 2 + sirka + 3 * sirka, val2, paint);

            paint.setColor(ComponentStyle.text[colorTheme]);
            canvas.drawText("0", this.getWidth() / 2 + 8, val2 - 2f, paint);
        }

        paint.setTextSize(tSize);

        float val2 = (float) ((this.getWarning() - this.getMin()) / (this.getMax() - this.getMin()));
        val2 = (this.getHeight() - 14 - 4 - 2 * sirka) - velkost * val2;

        paint.setColor(ComponentStyle.text_invert[colorTheme]);
        canvas.drawLine(this.getWidth() / 2 - sirka, val2, this.getWidth() / 2 + sirka * 4, val2, paint);

        paint.setColor(ComponentStyle.value_warning[colorTheme]);

        String vals = String.format("%.0f", this.getWarning());

        // Thresholds above 100 are printed at 1/1.25 of the tick text size.
        if (this.getWarning() > 100.0)
            paint.setTextSize(tSize / 1.25f);

        canvas.drawText(vals, this.getWidth() / 2 + 8, val2 - 2f, paint);

        paint.setTextSize(tSize);

        val2 = (float) ((this.getAlert() - this.getMin()) / (this.getMax() - this.getMin()));
        val2 = (this.getHeight() - 14 - 4 - 2 * sirka) - velkost * val2;

        paint.setColor(ComponentStyle.text_invert[colorTheme]);
        canvas.drawLine(this.getWidth() / 2 - sirka, val2, this.getWidth() / 2 + sirka * 4, val2, paint);

        paint.setColor(ComponentStyle.value_alert[colorTheme]);

        vals = String.format("%.0f", this.getAlert());

        // When the alert label would reach into the top band, it is moved one text height down,
        // below its line.
        if ((val2 - tSize) < title_height)
            val2 = val2 + tSize;

        if (this.getAlert() > 100.0)
            paint.setTextSize(tSize / 1.25f);

        canvas.drawText(vals, this.getWidth() / 2 + 8, val2 - 2f, paint);


        tSize = (textSize / 1.5f);
        paint.setColor(ComponentStyle.text[colorTheme]);
        paint.setTextSize(tSize);
        dlzka = paint.measureText(this.getLabel2());
        // Label2 is centred with its baseline 16 px above the bottom, over the bulb.
        y = this.getHeight() - 2 * sirka;
        canvas.drawText(this.getLabel2(), this.getWidth() / 2 - dlzka / 2, y, paint);
    }
}
