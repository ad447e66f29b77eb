/*
 * Plain holder of fill, border, padding and opacity settings, where only fill and padding get
 * initial values.
 */
package app.layout;

import app.text.ValueList;

public final class GraphicStyle
{
    public FillStyle fillStyle = FillStyle.DEFAULT;
    public FillStyle defaultStyle;
    public ValueList borderPaint;
    public ValueList padding;
    public double opacity;

    public GraphicStyle()
    {
        padding = new ValueList(3);
    }

}
