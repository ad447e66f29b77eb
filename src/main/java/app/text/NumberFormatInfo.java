package app.text;

import java.text.DecimalFormatSymbols;

/**
 * The symbols a culture writes numbers with: decimal and group separators, signs, percent ...
 */
public final class NumberFormatInfo {
    public final DecimalFormatSymbols symbols;

    public NumberFormatInfo(CultureData cultureData) {
        this.symbols = DecimalFormatSymbols.getInstance(cultureData.getLocale());
    }
}
