/*
 * Holds size limits for text. The minimum, size and spacing setters each reject negative values.
 * The bounds' low and high values clamp the reported minimum and maximum.
 */
package app.layout;

import app.text.SizeRange;
import app.text.ValueBuffer;

public final class TextMetrics {

    /**
     * The maximum never falls below the minimum: with minimum 5 and bounds 2 to 3, getMinimum
     * gives 5 and getMaximum gives max(5,3) = 5.
     */
    public final int getMaximum()
    {
        return Math.max(getMinimum(),bounds.high);
    }

    public final int getMinimum()
    {
        return Math.max(minimum,bounds.low);
    }

    public SizeRange bounds=new SizeRange(3,null);
    public ValueBuffer padding=new ValueBuffer(6);

    public int spacing;
    public int size;
    public boolean sizeSet;
    public int minimum;


    public final void setMinimum(int newValue) {
        if (newValue<0)
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");

        minimum=newValue;
    }

    /**
     * Records that a size was set, so even setSize(0) makes isEmpty false.
     */
    public final void setSize(int newValue) {
        if (newValue<0)
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");

        size=newValue;
        sizeSet=true;
    }

    public final void setSpacing(int newValue) {
        if (newValue<0)
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");

        spacing=newValue;
    }

    /**
     * Empty only when the minimum is not positive and no size was ever set.
     */
    public final boolean isEmpty() {
        return (minimum<=0) && !sizeSet;
    }
}
