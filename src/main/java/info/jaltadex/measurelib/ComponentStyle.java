/*
 * Shared constants for the widgets: four theme indexes 0 to 3, the two animation flag values, and
 * colour palettes in which each array holds one colour per theme, in the order android, dark,
 * pastel, citrus. Components pick a colour as palette[colorTheme], so every palette needs exactly
 * four entries in that order, and a new theme needs a new constant plus an entry in each array.
 */
package info.jaltadex.measurelib;

import android.graphics.Color;

public final class ComponentStyle
{
    public final static int THEME_ANDROID = 0x00000000;
    public final static int THEME_DARK = 0x00000001;
    public final static int THEME_PASTEL = 0x00000002;
    public final static int THEME_CITRUS = 0x00000003;

    /**
     * Compared against animaciaZmeny in BaseComponent.setValue; they are not final, so they cannot
     * serve as switch labels the way the theme constants do in setColorTheme.
     */
    public static int ANIMATE_ON = 1;
    public static int ANIMATE_OFF = 0;

    // COLOR THEMES PALETTE

    public final static int[] background = {
            Color.parseColor("#e9f1f5"),
            Color.parseColor("#180200"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#E6FFE9")
    };

    public final static int[] value_warning = {
            Color.parseColor("#ff8800"),
            Color.parseColor("#D75C0A"),
            Color.parseColor("#FFD843"),
            Color.parseColor("#F0BD1B")
    };

    public final static int[] value_alert = {
            Color.parseColor("#cc0000"),
            Color.parseColor("#CE1511"),
            Color.parseColor("#FCA44B"),
            Color.parseColor("#F0701B")
    };

    /**
     * DirectionArrow paints its arrow and outline ring with value_ok, and its compass letters and
     * unit with text_invert.
     */
    public final static int[] value_ok = {
            Color.parseColor("#99cc00"),
            Color.parseColor("#EEA623"),
            Color.parseColor("#6789AD"),
            Color.parseColor("#9BF01B")
    };

    public final static int[] value_negative = {
            Color.parseColor("#33b5e5"),
            Color.parseColor("#228773"),
            Color.parseColor("#2B5178"),
            Color.parseColor("#00C618")
    };

    /**
     * drawTitle draws the label in this colour and then switches its paint to shadow.
     */
    public final static int[] text = {
            Color.parseColor("#232323"),
            Color.parseColor("#632D00"),
            Color.parseColor("#332618"),
            Color.parseColor("#0D1B0F")
    };

    public final static int[] text_invert = {
            Color.parseColor("#000000"),
            Color.parseColor("#FFE0BE"),
            Color.parseColor("#141008"),
            Color.parseColor("#013808")
    };

    public final static int[] shadow = {
            Color.parseColor("#bababa"),
            Color.parseColor("#BFA88E"),
            Color.parseColor("#B5A798"),
            Color.parseColor("#D3F4B7")
    };

    public final static int[] tick_major = {
            Color.parseColor("#100632"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#B87D3D"),
            Color.parseColor("#002104")
    };

    public final static int[] tick_minor = {
            Color.parseColor("#090221"),
            Color.parseColor("#EFEFEF"),
            Color.parseColor("#B88E3D"),
            Color.parseColor("#4D0400")
    };

    public final static int[] pointer = {
            Color.parseColor("#9944cc"),
            Color.parseColor("#A67037"),
            Color.parseColor("#845017"),
            Color.parseColor("#20FF3B")
    };
}
