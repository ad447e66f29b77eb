package app.layout;

import app.text.CultureInfo;
import app.text.NumberFormatInfo;

/**
 * Number formats used when style values are written.
 */
public final class StyleFormats {
    /** Style values are written with the invariant number format. */
    public static final NumberFormatInfo defaultFormat = CultureInfo.invariant.getNumberFormat();

    private StyleFormats() {
    }
}
