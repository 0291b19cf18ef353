/*
 * Compass-style gauge whose value is an angle in degrees, limited to -360..360 and shown as an
 * arrow rotated about the centre of a circular dial. onMeasure sizes a square dial plus a title
 * band from the width. onDraw draws the title, disc, N/E/S/W letters, the arrow shape selected by
 * arrow_type, an outline ring, four tick marks and label2 as a unit caption. setProperty with the
 * ARROW_TYPE key changes the shape.
 */
package info.jaltadex.measurelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

public class DirectionArrow extends BaseComponent
{

    private Path sipka;

    /**
     * Property key for setProperty; with it, -1 cycles through the three shapes and any other id
     * is stored as the shape.
     */
    public static String ARROW_TYPE = "ARROW_TYPE";

    public static final int ARROW1 = 0; // normalna sipka
    public static final int ARROW2 = 1;
    public static final int ARROW3 = 2; // sipka na kruhu

    /**
     * One of ARROW1..ARROW3; any other value leaves the path empty, so no arrow is drawn.
     */
    private int arrow_type;

    public DirectionArrow(Context context)
    {
        this(context, null, 0);
    }

    public DirectionArrow(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DirectionArrow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // With the minimum set first, setMax(360) moves warning and alert to 216 and 306.
        setMin(-360);
        setMax(360);

        arrow_type = ARROW1;

        // noOfInstances was already incremented by the base constructor, so this is the view's
        // 1-based creation number.
        Instance = noOfInstances;
        animaciaZmeny = ComponentStyle.ANIMATE_ON;
        colorTheme = ComponentStyle.THEME_ANDROID;

        setLabel("Kompas");
        setLabel2("[]");

        sipka = new Path();
        setValue(0);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int h = MeasureSpec.getSize(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);

        // A zero size along one axis takes the other, keeping the dial square; e.g. width 240
        // gives title_height 24, textSize 20 and a measured height of h + 24.
        if (h == 0)
            h = w;
        if (w == 0)
            w = h;

        title_height = w / 10;
        textSize = w / 12;

        paint.setTextSize(textSize);

        setMeasuredDimension(w, h + title_height);
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        drawTitle(canvas);

        if (Instance > maxInstances)
        {
            return;
        }

        // vonkajsi kruh

        float sirka = getWidth();
        // Geometry uses only the width: the dial's radius is half the width and its centre sits
        // title_height below the top, so the dial fits when the height is at least the width plus
        // the title band.
        float cx = sirka / 2f;
        float cy = (sirka / 2f) + title_height;

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(ComponentStyle.background[colorTheme]);
        canvas.drawCircle(cx, cy, cx, paint); // vonkajsi kruh

        // jednotlive plocky
        float sirka_ciary = sirka / 20f;
        paint.setStrokeWidth(sirka_ciary);

        double uhol = getValue();

        // The arrow is built pointing right, toward E; subtracting 90 makes 0 point up at N and 90
        // point at E, since positive canvas rotation turns clockwise.
        uhol -= 90; // pre nastavenie smeru 0 na hornu casotovu os

        // All positions are laid out on a grid of eighths of the width.
        float osmina = sirka / 8f;

        // plocky kompasu
        paint.setColor(ComponentStyle.text_invert[colorTheme]);
        paint.setTextSize(osmina);
        float sirka_textu = paint.measureText("E");
        canvas.drawText("E", osmina * 7, (4.5f * osmina) + title_height, paint);
        canvas.drawText("W", 2, (4.5f * osmina) + title_height, paint);
        canvas.drawText("N", (3.5f * osmina) + ((osmina - sirka_textu) / 2), osmina + title_height, paint);
        canvas.drawText("S", (3.5f * osmina) + ((osmina - sirka_textu) / 2), (8f * osmina) - 2 + title_height, paint);

        // sipka
        sipka.reset();

        if (arrow_type == ARROW1)
        {
            sipka.moveTo(osmina, (3f * osmina) + title_height);
            sipka.lineTo(osmina * 7f, (4f * osmina) + title_height);
            sipka.lineTo(osmina, (5f * osmina) + title_height);
            sipka.lineTo(osmina, (4.5f * osmina) + title_height);
            sipka.lineTo(osmina * 4f, (4f * osmina) + title_height);
            sipka.lineTo(osmina, (3.5f * osmina) + title_height);
        }

        if (arrow_type == ARROW2)
        {
            sipka.moveTo(osmina, (3.75f * osmina) + title_height);
            sipka.lineTo(osmina * 5.5f, (3.75f * osmina) + title_height);
            sipka.lineTo(osmina * 5.0f, (2.75f * osmina) + title_height);
            sipka.lineTo(osmina * 7f, (4f * osmina) + title_height);
            sipka.lineTo(osmina * 5.0f, (5.25f * osmina) + title_height);
            sipka.lineTo(osmina * 5.5f, (4.25f * osmina) + title_height);
            sipka.lineTo(osmina, (4.25f * osmina) + title_height);
        }

        if (arrow_type == ARROW3)
        {
            sipka.moveTo(osmina * 3, (3f * osmina) + title_height);
            sipka.lineTo(osmina * 7f, (4f * osmina) + title_height);
            sipka.lineTo(osmina * 3, (5f * osmina) + title_height);
            sipka.lineTo(osmina * 4, (4f * osmina) + title_height);
        }

        sipka.close();

        canvas.save();

        canvas.rotate((float) uhol, cx, cy);
        paint.setColor(ComponentStyle.value_ok[colorTheme]);
        canvas.drawPath(sipka, paint);
        canvas.restore();

        // The ring arrow gets a background-coloured hub drawn over its centre.
        if (arrow_type == ARROW3)
        {
            paint.setColor(ComponentStyle.background[colorTheme]);
            canvas.drawCircle(cx, cy, osmina / 2, paint); // vnutorny kruh
        }

        // obrysovy kruh
        paint.setColor(ComponentStyle.value_ok[colorTheme]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        canvas.drawCircle(cx, cy, cx - 1, paint);

        // ciarky
        canvas.save();
        // The -45 start plus four -90 steps puts the short edge marks on the diagonals between the
        // four letters.
        canvas.rotate(-45, cx, cy);

        for (int i = 0; i < 4; i++)
        {
            canvas.rotate(-90, cx, cy);
            canvas.drawLine((7.5f * osmina), (4f * osmina) + title_height, (8f * osmina), (4f * osmina) + title_height, paint);
        }
        canvas.restore();

        // jednotka
        int tSize = (int) (title_height / 1.5f);
        paintTitle.setColor(ComponentStyle.text_invert[colorTheme]);
        paintTitle.setTextSize(tSize);
        float dlzka = paintTitle.measureText(getLabel2());
        float y = title_height + (0.25f * getHeight());
        canvas.drawText(getLabel2(), (getWidth() / 2) - dlzka / 2, y, paintTitle);
    }

    public void setProperty(String propertyName, int propertyValueId)
    {
        if (propertyName.equals(ARROW_TYPE))
            setArrowType(propertyValueId);
    }

    // pre setProperty
    private void setArrowType(int typ)
    {
        if (typ == -1)
        {
            // Cycles 0, 1, 2, 0 and redraws; an explicit type is stored without invalidate, so it
            // shows on the next redraw.
            arrow_type = (arrow_type + 1) % 3;
            invalidate();
        }
        else
            arrow_type = typ;
    }
}
