package app.layout;

import app.text.ColorValue;
import app.text.Numbers;

/**
 * A colour given to a CSS property, written as #rrggbb.
 */
public final class ColorCssValue extends CssValue {
    public final ColorValue color;

    public ColorCssValue(ColorValue color) {
        super(2, color);
        this.color = color;
    }

    @Override
    public void appendTo(StringBuilder builder) {
        // toHexString gives eight digits; the first two are the alpha, which CSS leaves out here.
        builder.append('#').append(Numbers.toHexString(this.color.argb).substring(2));
    }
}
