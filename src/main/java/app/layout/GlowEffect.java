/*
 * Glow settings compared by value: equals and hashCode use radius and scaleWithText on top of the
 * inherited check, and getCode reports 8.
 */
package app.layout;

import app.text.ColorValue;
import app.text.HashUtil;
import app.text.NumberUtil;

public final class GlowEffect extends CopyableValue {
    public double radius;
    public boolean visible = true;
    public boolean scaleWithText = true;
    public ColorValue color = new ColorValue(1, 255, 255, 255);

    @Override
    public final int getCode() {
        return 8;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!super.equals(o)) return false;
        // The cast assumes super.equals has already returned false for objects of another class;
        // visible and color are not compared.
        final GlowEffect other = (GlowEffect) o;
        return other.scaleWithText == this.scaleWithText && NumberUtil.isEqual(other.radius, this.radius);
    }

    @Override
    public final int hashCode() {
        return 8 ^ HashUtil.hash(this.radius) ^ HashUtil.hashBoolean(this.scaleWithText);
    }
}
