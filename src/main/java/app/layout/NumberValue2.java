/*
 * Numeric CSS value that keeps its double and writes the formatted text into a builder.
 */
package app.layout;

import app.text.Numbers;

public class NumberValue2 extends CssValue {
    public double numberValue;

    @Override
    public final double getNumber() {
        return this.numberValue;
    }

    @Override
    public final void appendTo(StringBuilder sb) {
        String shortNum = Numbers.format(this.numberValue);

        // A null formatted string appends nothing rather than the text "null".
        if (shortNum != null)
            sb.append(shortNum);
    }

    public NumberValue2(double v) {
        super(3, v);
        this.numberValue = v;
    }
}
