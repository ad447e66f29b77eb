package app.layout;

import app.text.HashUtil;
import app.text.NumberUtil;

public final class DoubleProperty extends CopyableValue
{
    public double value;
    
    @Override
    public final int typeId() {
        return 7;
    }
    
    /**
     * Adds a tolerance comparison of value to the base class's equality.
     */
    @Override
    public final boolean equals(final Object o) {
        return super.equals(o) && NumberUtil.nearlyEquals(((DoubleProperty)o).value, this.value);
    }
    
    /**
     * The type id 7 seeds the hash.
     */
    @Override
    public final int hashCode() {
        return 7 ^ HashUtil.hash(this.value);
    }
}
