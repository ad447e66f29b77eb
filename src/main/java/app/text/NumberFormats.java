package app.text;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.function.Function;

/**
 * The number formats of the locales typed numbers are read in. DecimalFormat is not thread-safe,
 * so the cache keeps one format per locale for each thread.
 */
public final class NumberFormats {
    public static final Cache<DecimalFormat> cache = new Cache<DecimalFormat>();

    private NumberFormats() {
    }

    /**
     * The number format of the locale: its separators and grouping size.
     */
    public static DecimalFormat forLocale(Locale locale) {
        return cache.get(locale, NumberFormats::create);
    }

    /**
     * The grouping (thousands) separator of the user's locale.
     */
    public static char getGroupingSeparator() {
        return forLocale(LocaleManager.getInstance().getLocale()).getDecimalFormatSymbols().getGroupingSeparator();
    }

    private static DecimalFormat create(Locale locale) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        if (format instanceof DecimalFormat) {
            return (DecimalFormat) format;
        }
        return new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(locale));
    }

    /**
     * Values by locale, made on first use; each thread has its own.
     */
    public static final class Cache<T> {
        private final ThreadLocal<HashMap<Locale, T>> values = ThreadLocal.withInitial(HashMap::new);

        public T get(Locale locale, Function<Locale, T> factory) {
            return values.get().computeIfAbsent(locale, factory);
        }
    }
}
