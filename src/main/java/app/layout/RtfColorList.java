package app.layout;

import app.text.ColorValue;
import java.util.ArrayList;

/**
 * The colour table of an RTF document: the colours in table order, each with the theme colour it
 * stands for, or null when it is a plain colour.
 */
public final class RtfColorList {
    public final ArrayList<ColorValue> colors = new ArrayList<>();
    public final ArrayList<IntTriple2> themeColors = new ArrayList<>();

    public void addColor(ColorValue color, IntTriple2 themeColor) {
        this.colors.add(color);
        this.themeColors.add(themeColor);
    }
}
