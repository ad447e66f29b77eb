/*
 * Color property that stores a color as a hex string. It converts to and from app.text.ColorValue,
 * and compares and copies instances by that string plus the base Properties state.
 */
package app.layout;

import app.text.NameFilter;
import app.text.Numbers;
import app.text.ObjectUtils;

public final class ColorValue extends Properties {
    public String label;
    public String colorHex = "";

    public static ColorValue fromColor(app.text.ColorValue color) {
        ColorValue colorValue = new ColorValue();
        // Drops the first two characters of the hex form of argb; toColor supplies the missing
        // high bits again with its fixed mask.
        colorValue.colorHex = Numbers.toHexString(color.argb).substring(2);
        return colorValue;
    }

    @Override
    public final int getTypeCode() {
        return 0;
    }

    @Override
    public final app.text.ColorValue toColor(Theme theme) {
        if (!NameFilter.isNonEmpty(this.colorHex)) {
            return app.text.ColorValue.AUTO;
        }
        // An empty hex gives AUTO; otherwise the parsed hex is ORed with a fixed mask.
        return new app.text.ColorValue(Numbers.parseHex(this.colorHex) | -16777216);
    }

    @Override
    public final boolean isEmpty() {
        return !NameFilter.isNonEmpty(this.colorHex);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() ^ this.colorHex.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        // label takes no part in equality or hashing, though copy carries it over.
        return ObjectUtils.safeEquals(((ColorValue) obj).colorHex, this.colorHex);
    }

    @Override
    public final Properties copy() {
        ColorValue colorValue = new ColorValue();
        colorValue.colorHex = this.colorHex;
        colorValue.label = this.label;
        copyBaseTo(colorValue);
        return colorValue;
    }
}
