/*
 * Wraps an opacity value in a numeric style value: applyTo multiplies the stored value by 255,
 * rounds it and pairs the result with the given color, update replaces the value with its
 * complement, and writeTo emits it as an "alpha" declaration.
 */
package app.layout;

import app.text.ColorValue;
import app.text.NumberFormatter;
import app.text.NumberUtil;
import app.text.NumberFormatInfo;

public final class AlphaEffect extends NumericStyleValue implements Updatable {

    @Override
    public final int getValueType() {
        return 0;
    }

    @Override
    public final NumericStyleValue newInstance() {
        return new AlphaEffect();
    }

    @Override
    public final ColorValue applyTo(final ColorValue a) {
        // A stored 0.4 gives round(102.0) = 102.
        return new ColorValue(NumberUtil.roundToInt(super.value * 255.0), a);
    }

    @Override
    public final void update() {
        super.value = 1.0 - super.value;
    }

    @Override
    public final void writeTo(final String s, final XmlWriter2 aw) {
        double value = super.value;
        NumberFormatInfo format = StyleFormats.defaultFormat;
        NumericStyleValue.writeDeclaration("alpha", s, NumberFormatter.format(value, 5, 1), aw);
    }
}
