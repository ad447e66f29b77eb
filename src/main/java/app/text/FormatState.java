package app.text;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The number formats of one thread. DecimalFormat is not thread-safe, so each thread keeps its own
 * (see ThreadLocalHolder.state).
 */
public final class FormatState {
    // A point as decimal separator, no grouping and no exponent, up to nine decimals.
    // Two digits at least, as the cents of DollarText ("05/100").
    public final DecimalFormat twoDigits = new DecimalFormat("00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    public final DecimalFormat floatFormat = new DecimalFormat("0.#########", DecimalFormatSymbols.getInstance(Locale.ROOT));
}
