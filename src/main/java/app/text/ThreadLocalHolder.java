package app.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for document output, which must not follow the device locale. DecimalFormat is
 * not thread-safe, so each thread keeps its own.
 */
public final class ThreadLocalHolder {
    // The number formats of the calling thread.
    public static final ThreadLocal<FormatState> state = ThreadLocal.withInitial(FormatState::new);

    // The float is widened through its shortest decimal text, so 0.1f gives "0.1", not the
    // 0.100000001 that its double value would show.
    /**
     * The decimal separator of the user's locale (LocaleManager), as typed numbers use it; the
     * output formats of this class do not follow it.
     */
    public static char getDecimalSeparator() {
        return NumberFormats.forLocale(LocaleManager.getInstance().getLocale()).getDecimalFormatSymbols().getDecimalSeparator();
    }

    public static String formatFloat(float value) {
        return state.get().floatFormat.format(Double.parseDouble(Float.toString(value)));
    }

    // Integers are written in plain digits, with no grouping and ASCII digits whatever the locale.
    public static String formatInt(int value) {
        return Integer.toString(value);
    }

    // A boolean as the word true or false.
    public static String formatBoolean(boolean value) {
        return Boolean.toString(value);
    }

    // At most decimals digits after the point, trailing zeros dropped: (1.256f, 2) gives "1.26".
    public static String formatNumber(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_EVEN)
                .stripTrailingZeros().toPlainString();
    }
}
