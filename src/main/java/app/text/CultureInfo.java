/*
 * Culture object wrapping CultureData, built from a name or a numeric id and handed out through
 * two shared static caches. getCultureByName and getCultureById check their input and call
 * getCultureInternal. That method checks nameCache or idCache, builds a new instance on a miss and
 * stores it. Construction failures are passed to ErrorHandler and become null, which both public
 * lookups turn into CultureNotFoundException. Calendar, compare info and number format are created
 * from the same CultureData on first request.
 */
package app.text;

import errors.CultureNotFoundException;
import holders.Ref;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Culture information backed by {@link CultureData}, cached by name and by culture id.
 */
public final class CultureInfo implements FormatProvider {


    /**
     * Create a culture from the given culture name.
     *
     * @param name The name of the culture
     */
    public CultureInfo(String name, String unused) {
        // The second argument is ignored. The lookup uses no user override, and unlike the other
        // constructors this one creates the number format eagerly.
        if (name == null) {
            throw new IllegalArgumentException("cultureName cannot be null");
        }
        cultureData = CultureData.get(name, false);
        if (cultureData == null) {
            throw new CultureNotFoundException(name);
        }
        this.name = cultureData.getName();

        this.numberFormat = getNumberFormat();
    }

    public static String getSystemCultureName() {
        Locale locale = Locale.getDefault();
        // Joins language and country with a hyphen, e.g. the default locale en_US gives "en-US". A
        // locale without a country gives "en-", since getCountry returns an empty string.
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * Shared across threads. nameCache is keyed by resolved culture name, or by the compound key
     * used for culture -1. idCache is keyed by lcid.
     */
    public static final Map<String, CultureInfo> nameCache = new ConcurrentHashMap<String, CultureInfo>();
    public static final Map<Integer, CultureInfo> idCache = new ConcurrentHashMap<Integer, CultureInfo>();

    public String name;
    public volatile NumberFormatInfo numberFormat;
    public Calendar calendar;
    public CompareInfo compareInfo;

    public CultureData cultureData;

    public static final CultureInfo invariant;

    static {
        // The invariant culture is the one named by the empty string.
        invariant = new CultureInfo("", true);

        String systemCultureName = getSystemCultureName();
        if (systemCultureName == null) {
            systemCultureName = getSystemCultureName();
        }

        if (systemCultureName != null) {
            try {
                // The result is not stored. Any exception goes to ErrorHandler instead of failing
                // class initialisation.
                new CultureInfo(systemCultureName, true);
            } catch (Exception ex) {
                ErrorHandler.handle(ex);
            }
        }
    }

    public CultureInfo(int culture, boolean useUserOverride) {
        if (culture < 0) {
            throw new IllegalArgumentException("culture id is out of range");
        }

        // The five reserved ids 0, 0x400, 0x800, 0xc00 and 0x1000 are always rejected, even though
        // they pass the range check.
        switch (culture) {
            case CultureInfo.LOCALE_NEUTRAL:
            case CultureInfo.LOCALE_SYS_DEFAULT:
            case CultureInfo.LOCALE_USER_DEFAULT:
            case CultureInfo.LOCALE_CUSTOM_DEFAULT:
            case CultureInfo.LOCALE_CUSTOM_UNSPECIFIED:
                throw new CultureNotFoundException(culture);
        }

        // resolve the culture name for this id once and remember it
        Map<Integer, String> names = CultureData.lcidNames;
        // Names are memoised in the shared CultureData.lcidNames. An id whose CultureTable lookup
        // yields an empty name is stored as "", so later requests skip the table and fail at the
        // next check.
        if (!names.containsKey(culture)) {
            String resolved = "";
            if (culture > 0) {
                Ref<String> result = new Ref<>("");
                CultureTable.execute(new CultureNameLookup(String.valueOf(culture), result));
                resolved = result.value;
            }
            names.put(culture, resolved);
        }

        String cultureName = names.get(culture);
        // An empty name is accepted only for LOCALE_INVARIANT (0x7F), which takes the invariant
        // data and returns before any further lookup.
        if (SimilarityMatcher.isEmpty(cultureName)) {
            if (culture == LOCALE_INVARIANT) {
                cultureData = CultureData.getInvariant();
                this.name = cultureData.getName();
                return;
            }
            throw new CultureNotFoundException(culture);
        }

        // Rewrites the script-based Chinese names to their older forms before calling
        // CultureData.get, e.g. "zh-Hans" becomes "zh-CHS". Other names pass through unchanged.
        cultureName = switch (cultureName) {
            case "zh-Hans" -> "zh-CHS";
            case "zh-Hant" -> "zh-CHT";
            default -> cultureName;
        };

        cultureData = CultureData.get(cultureName, useUserOverride);

        if (cultureData == null) {
            throw new CultureNotFoundException(culture);
        }

        this.name = this.cultureData.getName();
    }

    public CultureInfo(String cultureName, boolean useUserOverride) {
        if (cultureName == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        cultureData = CultureData.get(cultureName, useUserOverride);

        if (cultureData == null) {
            throw new CultureNotFoundException("Culture name '" + cultureName + "' is not supported");
        }

        this.name = cultureData.getName();
    }

    /*
     * Return the CultureInfo for the specified culture using culture string or culture id
     */
    public static CultureInfo getCultureInternal(int culture, String cultureName) {
        // Lookup our cache first
        CultureInfo ci = null;

        // Culture -1 uses a compound key of the name, the literal characters backslash-x-f-f-f-d
        // and the text "null", e.g. "en-US\xfffdnull". This keeps it apart from plain-name
        // entries.
        if (culture == -1) {
            String cacheKey = cultureName +
                    "\\xfffd" +
                    null;
            ci = nameCache.get(cacheKey);
        } else if (culture == 0) {
            // Lookup by culture name
            ci = nameCache.get(cultureName);
        } else if (culture > 0) {
            // Lookup by culture id
            ci = idCache.get(culture);
        }

        if (ci != null) {
            return ci;
        }

        // Not in the cache.  Create a new CultureInfo
        try {
            // Each branch builds without user override: -1 uses the two-string constructor, 0 uses
            // the name constructor and anything else uses the id constructor. An id below -1 skips
            // the cache lookups, throws IllegalArgumentException here, and the method returns
            // null.
            if (culture == -1) {
                ci = new CultureInfo(cultureName, null);
            } else {
                ci = (culture == 0) ? new CultureInfo(cultureName, false) : new CultureInfo(culture, false);
            }
        } catch (Exception ex) {
            ErrorHandler.handle(ex);
            return null;
        }

        if (culture == -1) {
            String cacheKey = cultureName +
                    "\\xfffd" +
                    null;
            nameCache.put(cacheKey, ci);
        } else {
            // The entry is stored under the resolved name, which can differ from the requested
            // one. A later request spelled the same way as before then misses nameCache and builds
            // another instance.
            String tempName = ci.name;

            nameCache.put(tempName, ci);

            // zh-hans and zh-hant are not cached by id
            if (ci.getLcid() == 0x4 && "zh-hans".equals(tempName)
                    || ci.getLcid() == 0x7c04 && "zh-hant".equals(tempName)) {
                return ci;
            }

            idCache.put(ci.getLcid(), ci);
        }

        return ci;
    }

    /*
     * Return the CultureInfo for the specified culture id.
     */
    public static CultureInfo getCultureById(int culture) {
        // Zero and negative ids are rejected here, so getCultureInternal always takes its id
        // branch from this caller.
        if (culture <= 0) {
            throw new IllegalArgumentException("culture is out or range");
        }

        CultureInfo ret = getCultureInternal(culture, null);
        if (ret == null) {
            throw new CultureNotFoundException("cultureID '" + culture + "' not supported");
        }
        return ret;
    }

    /*
     *  Return the CultureInfo for the specified culture name.
     */
    public static CultureInfo getCultureByName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name");
        }

        CultureInfo culture = getCultureInternal(0, name);
        if (culture == null) {
            throw new CultureNotFoundException(name);
        }

        return culture;
    }

    /**
     * Type 1 and any unlisted type (e.g. 13) give a default GregorianCalendar. Types 2 and 9 to 12
     * pass the type into the GregorianCalendar constructor, and each remaining type maps to one
     * calendar class.
     */
    public static Calendar createCalendar(int calType) {
        if (calType == 1) {
            return new GregorianCalendar();
        }

        Calendar cal;
        switch (calType) {
            case 2:
            case 9:
            case 10:
            case 11:
            case 12:
                cal = new GregorianCalendar(calType);
                break;

            case 3:
                cal = new JapaneseCalendar();
                break;

            case 4:
                cal = new TaiwanCalendar();
                break;

            case 5:
                cal = new CalendarSystem();
                break;

            case 6:
                cal = new HijriCalendar();
                break;

            case 7:
                cal = new ThaiBuddhistCalendar();
                break;

            case 8:
                cal = new HebrewCalendar();
                break;

            case 14:
                cal = new JapaneseLunisolarCalendar();
                break;

            case 15:
                cal = new ChineseLunisolarCalendar();
                break;

            case 20:
                cal = new KoreanLunisolarCalendar();
                break;

            case 21:
                cal = new TaiwanLunisolarCalendar();
                break;

            case 22:
                cal = new PersianCalendar();
                break;

            case 23:
                cal = new UmAlQuraCalendar();
                break;

            default:
                cal = new GregorianCalendar();
                break;
        }

        return cal;
    }

    private static final int LOCALE_NEUTRAL = 0x0000;
    private static final int LOCALE_USER_DEFAULT = 0x0400;
    private static final int LOCALE_SYS_DEFAULT = 0x0800;
    private static final int LOCALE_CUSTOM_DEFAULT = 0x0c00;
    private static final int LOCALE_CUSTOM_UNSPECIFIED = 0x1000;
    private static final int LOCALE_INVARIANT = 0x007F;

    /*
     * Get the culture id.
     */
    public final Integer getLcid() {
        return cultureData.lcid;
    }

    public final Calendar getCalendar() {
        // Make sure we have an instance of the culture's default calendar
        if (calendar == null) {
            CultureData tempicuData = cultureData;

            // A default of 0 is replaced by the first entry of calendarIds and written back into
            // the shared CultureData, so every later caller sees it. An empty calendarIds array
            // throws ArrayIndexOutOfBoundsException.
            if (tempicuData.defaultCalendarId == 0) {
                // fall back to the first calendar of the culture
                tempicuData.defaultCalendarId = tempicuData.calendarIds[0];
            }

            // Create the calendar
            Calendar temp = createCalendar(tempicuData.defaultCalendarId);
            calendar = temp;
        }
        return (calendar);
    }

    public final NumberFormatInfo getNumberFormat() {
        if (numberFormat == null) {
            numberFormat = new NumberFormatInfo(cultureData);
        }
        return numberFormat;
    }

    public final Locale getLocale() {
        Locale l = cultureData.getLocale();
        return l;
    }

    public final CompareInfo getCompareInfo() {
        // Building compare info calls getCalendar, so the first call here also creates and keeps
        // the calendar.
        if (compareInfo == null) {
            CompareInfo temp = new CompareInfo(cultureData, getCalendar());

            compareInfo = temp;
        }

        return (compareInfo);
    }

    @Override
    public final String toString() {
        return cultureData.getName();
    }

}
