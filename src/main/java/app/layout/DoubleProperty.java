package app.layout;

import app.text.HashUtil;
import app.text.NumberUtil;

/**
 * A copyable value holding one double, identified by code 5, compared through NumberUtil.isEqual
 * and hashed with the same code mixed in.
 */
public final class DoubleProperty extends CopyableValue {

    public double value;

    @Override
    public final int getCode() {
        return 5;
    }

    @Override
    public final boolean equals(Object other) {
        if (!super.equals(other)) return false;
        return NumberUtil.isEqual(((DoubleProperty) other).value, this.value);
    }

    @Override
    public final int hashCode() {
        return 5 ^ HashUtil.hash(value);
    }
}
