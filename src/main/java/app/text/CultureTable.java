/*
 * Keeps a fixed table of culture ids and names, filled once by the static block through add. add
 * puts each pair into two maps kept in step: one from id to the name as spelled, one from the
 * lower-cased name to the id. idOf reads the name map; nameOf goes on to the id map to give back
 * the table's own spelling, which CultureData.get uses to spell a known name and take its id.
 * execute hands the id map to a CultureNameLookup. All three public methods lock the class, so
 * they run one at a time.
 */
package app.text;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The culture ids (Windows locale ids) of the cultures that have one, by culture name. A query is
 * run against the table with execute, one at a time.
 */
public final class CultureTable {
    private static final Map<Integer, String> NAMES_BY_ID = new HashMap<Integer, String>();
    private static final Map<String, Integer> IDS_BY_NAME = new HashMap<String, Integer>();

    static {
        // Neutral cultures: the primary language id alone.
        add(0x0001, "ar"); add(0x0002, "bg"); add(0x0003, "ca"); add(0x0004, "zh-Hans");
        // For a neutral culture the primary language number alone is the id, so 0x0007 is de.
        // Numbers not listed, such as 0x0017, are simply absent, and a lookup of 23 leaves the
        // result unchanged.
        add(0x0005, "cs"); add(0x0006, "da"); add(0x0007, "de"); add(0x0008, "el");
        add(0x0009, "en"); add(0x000A, "es"); add(0x000B, "fi"); add(0x000C, "fr");
        add(0x000D, "he"); add(0x000E, "hu"); add(0x000F, "is"); add(0x0010, "it");
        add(0x0011, "ja"); add(0x0012, "ko"); add(0x0013, "nl"); add(0x0014, "no");
        add(0x0015, "pl"); add(0x0016, "pt"); add(0x0018, "ro"); add(0x0019, "ru");
        add(0x001A, "hr"); add(0x001B, "sk"); add(0x001C, "sq"); add(0x001D, "sv");
        add(0x001E, "th"); add(0x001F, "tr"); add(0x0020, "ur"); add(0x0021, "id");
        add(0x0022, "uk"); add(0x0023, "be"); add(0x0024, "sl"); add(0x0025, "et");
        add(0x0026, "lv"); add(0x0027, "lt"); add(0x0029, "fa"); add(0x002A, "vi");
        add(0x002B, "hy"); add(0x002D, "eu"); add(0x002F, "mk"); add(0x0036, "af");
        add(0x0037, "ka"); add(0x0038, "fo"); add(0x0039, "hi"); add(0x003A, "mt");
        add(0x003E, "ms"); add(0x003F, "kk"); add(0x0041, "sw"); add(0x0045, "bn");
        add(0x0046, "pa"); add(0x0047, "gu"); add(0x0049, "ta"); add(0x004A, "te");
        add(0x004B, "kn"); add(0x004C, "ml"); add(0x004E, "mr"); add(0x0050, "mn");
        add(0x0052, "cy"); add(0x0056, "gl"); add(0x7C04, "zh-Hant");
        // Specific cultures: the sublanguage id in the upper bits.
        add(0x0401, "ar-SA"); add(0x0801, "ar-IQ"); add(0x0C01, "ar-EG"); add(0x1401, "ar-DZ");
        // A specific id keeps its language's neutral id in the low 10 bits and puts the
        // sublanguage above them: 0x0C07 is 3 << 10 | 0x07, which is de-AT, beside neutral de at
        // 0x0007.
        add(0x1801, "ar-MA"); add(0x2001, "ar-OM"); add(0x3401, "ar-KW"); add(0x3801, "ar-AE");
        add(0x4001, "ar-QA"); add(0x0402, "bg-BG"); add(0x0403, "ca-ES"); add(0x0404, "zh-TW");
        add(0x0804, "zh-CN"); add(0x0C04, "zh-HK"); add(0x1004, "zh-SG"); add(0x1404, "zh-MO");
        add(0x0405, "cs-CZ"); add(0x0406, "da-DK"); add(0x0407, "de-DE"); add(0x0807, "de-CH");
        add(0x0C07, "de-AT"); add(0x1007, "de-LU"); add(0x1407, "de-LI"); add(0x0408, "el-GR");
        add(0x0409, "en-US"); add(0x0809, "en-GB"); add(0x0C09, "en-AU"); add(0x1009, "en-CA");
        add(0x1409, "en-NZ"); add(0x1809, "en-IE"); add(0x1C09, "en-ZA"); add(0x2009, "en-JM");
        add(0x4009, "en-IN"); add(0x4409, "en-MY"); add(0x4809, "en-SG"); add(0x3409, "en-PH");
        add(0x0C0A, "es-ES"); add(0x080A, "es-MX"); add(0x100A, "es-GT"); add(0x140A, "es-CR");
        add(0x180A, "es-PA"); add(0x1C0A, "es-DO"); add(0x200A, "es-VE"); add(0x240A, "es-CO");
        add(0x280A, "es-PE"); add(0x2C0A, "es-AR"); add(0x300A, "es-EC"); add(0x340A, "es-CL");
        add(0x380A, "es-UY"); add(0x3C0A, "es-PY"); add(0x400A, "es-BO"); add(0x540A, "es-US");
        add(0x040B, "fi-FI"); add(0x040C, "fr-FR"); add(0x080C, "fr-BE"); add(0x0C0C, "fr-CA");
        add(0x100C, "fr-CH"); add(0x140C, "fr-LU"); add(0x180C, "fr-MC"); add(0x040D, "he-IL");
        add(0x040E, "hu-HU"); add(0x040F, "is-IS"); add(0x0410, "it-IT"); add(0x0810, "it-CH");
        add(0x0411, "ja-JP"); add(0x0412, "ko-KR"); add(0x0413, "nl-NL"); add(0x0813, "nl-BE");
        add(0x0414, "nb-NO"); add(0x0814, "nn-NO"); add(0x0415, "pl-PL"); add(0x0416, "pt-BR");
        add(0x0816, "pt-PT"); add(0x0418, "ro-RO"); add(0x0419, "ru-RU"); add(0x041A, "hr-HR");
        add(0x041B, "sk-SK"); add(0x041C, "sq-AL"); add(0x041D, "sv-SE"); add(0x081D, "sv-FI");
        add(0x041E, "th-TH"); add(0x041F, "tr-TR"); add(0x0420, "ur-PK"); add(0x0421, "id-ID");
        add(0x0422, "uk-UA"); add(0x0423, "be-BY"); add(0x0424, "sl-SI"); add(0x0425, "et-EE");
        add(0x0426, "lv-LV"); add(0x0427, "lt-LT"); add(0x0429, "fa-IR"); add(0x042A, "vi-VN");
        add(0x042B, "hy-AM"); add(0x042D, "eu-ES"); add(0x042F, "mk-MK"); add(0x0436, "af-ZA");
        add(0x0437, "ka-GE"); add(0x0438, "fo-FO"); add(0x0439, "hi-IN"); add(0x043A, "mt-MT");
        add(0x043E, "ms-MY"); add(0x043F, "kk-KZ"); add(0x0441, "sw-KE"); add(0x0445, "bn-IN");
        add(0x0446, "pa-IN"); add(0x0447, "gu-IN"); add(0x0449, "ta-IN"); add(0x044A, "te-IN");
        add(0x044B, "kn-IN"); add(0x044C, "ml-IN"); add(0x044E, "mr-IN"); add(0x0450, "mn-MN");
        // Names are matched whole, so sr-Latn-RS is found while sr-RS is not and gives -1.
        add(0x0452, "cy-GB"); add(0x0456, "gl-ES"); add(0x241A, "sr-Latn-RS"); add(0x281A, "sr-Cyrl-RS");
    }

    /**
     * A second add with the same id, or the same name in any case, would replace the earlier entry
     * in that one map only, leaving the two maps out of step.
     */
    private static void add(int id, String name) {
        NAMES_BY_ID.put(id, name);
        // Lower-casing with Locale.ROOT keeps lookups independent of the default locale, so
        // idOf("EN-us") finds 0x0409.
        IDS_BY_NAME.put(name.toLowerCase(Locale.ROOT), id);
    }

    /** Runs the query against the table; queries run one at a time. */
    public static synchronized void execute(CultureNameLookup query) {
        // The lookup reads NAMES_BY_ID while the class lock is held; a query for "1033" (0x0409)
        // puts en-US in its result.
        query.run(NAMES_BY_ID);
    }

    /** The id of the culture name, in any case, or -1 when the name has none. */
    public static synchronized int idOf(String name) {
        // A null name throws NullPointerException from toLowerCase.
        Integer id = IDS_BY_NAME.get(name.toLowerCase(Locale.ROOT));
        // -1 stands for not found; no id in the table is negative.
        return id != null ? id : -1;
    }

    /** The culture name of the table spelled as the table has it, or null when it is not there. */
    public static synchronized String nameOf(String name) {
        // Going through the id gives the table's own spelling: "EN-us" gives 0x0409, and that
        // gives "en-US".
        int id = idOf(name);
        return id != -1 ? NAMES_BY_ID.get(id) : null;
    }
}
