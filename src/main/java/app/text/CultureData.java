package app.text;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What is known of one culture: its name, id, locale and calendars. The invariant culture has the
 * empty name, id 0x7F and the root locale.
 */
public final class CultureData {
    /** The culture names found for ids so far; "" for an id that has none. */
    public static final Map<Integer, String> lcidNames = new ConcurrentHashMap<Integer, String>();

    private static final CultureData INVARIANT = new CultureData("", 0x7F, Locale.ROOT);

    private final String name;
    private final Locale locale;
    public Integer lcid;
    /** The font imported HTML headings take when they name none, a LockedValue; Times New Roman, as HtmlNodeBuilder.initStyle gives headings. */
    public final Object fontSubstitutor = new app.layout.LockedValue("Times New Roman");
    /** The calendar used unless another is chosen; 0 until one is. */
    public int defaultCalendarId;
    /** The ids of the calendars the culture uses, the usual one first. */
    public int[] calendarIds;

    private CultureData(String name, int lcid, Locale locale) {
        this.name = name;
        this.lcid = lcid;
        this.locale = locale;
        this.calendarIds = calendarsOf(locale);
    }

    public static CultureData getInvariant() {
        return INVARIANT;
    }

    /**
     * The data of a culture name such as "en-US", "de" or "zh-Hans" (the old names "zh-CHS" and
     * "zh-CHT" stand for "zh-Hans" and "zh-Hant"); the empty name gives the invariant culture, and
     * a name whose language is unknown gives null. A culture without an id in the culture table
     * gets 0x1000 (custom). No user settings are read, so useUserOverride gives the same data
     * either way.
     */
    public static CultureData get(String name, boolean useUserOverride) {
        if (name.length() == 0) {
            return INVARIANT;
        }
        String tag = name;
        if (tag.equalsIgnoreCase("zh-CHS")) {
            tag = "zh-Hans";
        } else if (tag.equalsIgnoreCase("zh-CHT")) {
            tag = "zh-Hant";
        }
        Locale locale = Locale.forLanguageTag(tag.replace('_', '-'));
        String language = locale.getLanguage();
        if (language.length() == 0 || !Arrays.asList(Locale.getISOLanguages()).contains(language)) {
            return null;
        }
        String known = CultureTable.nameOf(tag);
        if (known != null) {
            return new CultureData(known, CultureTable.idOf(known), locale);
        }
        return new CultureData(locale.toLanguageTag(), 0x1000, locale);
    }

    /**
     * The calendars of a culture: Thai uses the Thai Buddhist calendar, Saudi Arabic the Umm
     * al-Qura calendar and Persian (Iran) the Persian calendar first; Japanese, Korean, Taiwanese
     * Chinese, Hebrew and Arabic add their own calendar after the Gregorian one.
     */
    private static int[] calendarsOf(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (language.equals("th")) {
            return new int[] {7, 1};
        } else if (language.equals("ar") && country.equals("SA")) {
            return new int[] {23, 6, 1};
        } else if (language.equals("fa")) {
            return new int[] {22, 6, 1};
        } else if (language.equals("ar")) {
            return new int[] {1, 6};
        } else if (language.equals("ja")) {
            return new int[] {1, 3};
        } else if (language.equals("ko")) {
            return new int[] {1, 5};
        } else if (language.equals("zh") && country.equals("TW")) {
            return new int[] {1, 4};
        } else if (language.equals("he")) {
            return new int[] {1, 8};
        }
        return new int[] {1};
    }

    public String getName() {
        return this.name;
    }

    public Locale getLocale() {
        return this.locale;
    }
}
