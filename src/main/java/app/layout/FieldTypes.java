package app.layout;

import java.util.HashMap;
import java.util.Locale;

/**
 * The type codes of fields by their names: the field types (flt) of the binary document format's
 * specification, which DocUtils.createElement's cases follow, and the codes of the code's own
 * types (DISPLAYBARCODE 6301, MERGEBARCODE 6302, CITATION 1980, BIBLIOGRAPHY 100500).
 */
public class FieldTypes {
    public static final String[] NAMES = {
        null, null, null, "REF", null, null, "SET", "IF", "INDEX", "TC", "STYLEREF", "RD", "SEQ", "TOC", "INFO",
        "TITLE", "SUBJECT", "AUTHOR", "KEYWORDS", "COMMENTS", "LASTSAVEDBY", "CREATEDATE", "SAVEDATE", "PRINTDATE",
        "REVNUM", "EDITTIME", "NUMPAGES", "NUMWORDS", "NUMCHARS", "FILENAME", "TEMPLATE", "DATE", "TIME", "PAGE",
        "=", "QUOTE", "INCLUDE", "PAGEREF", "ASK", "FILLIN", "DATA", "NEXT", "NEXTIF", "SKIPIF", "MERGEREC", "DDE",
        "DDEAUTO", "GLOSSARY", "PRINT", "EQ", "GOTOBUTTON", "MACROBUTTON", "AUTONUMOUT", "AUTONUMLGL", "AUTONUM",
        "IMPORT", "LINK", "SYMBOL", "EMBED", "MERGEFIELD", "USERNAME", "USERINITIALS", "USERADDRESS", "BARCODE",
        "DOCVARIABLE", "SECTION", "SECTIONPAGES", "INCLUDEPICTURE", "INCLUDETEXT", "FILESIZE", "FORMTEXT",
        "FORMCHECKBOX", "NOTEREF", "TOA", "TA", "MERGESEQ", null, null, "DATABASE", "AUTOTEXT", "COMPARE", "ADDIN",
        null, "FORMDROPDOWN", "ADVANCE", "DOCPROPERTY", null, "CONTROL", "HYPERLINK", "AUTOTEXTLIST", "LISTNUM",
        "HTMLCONTROL", "BIDIOUTLINE", "ADDRESSBLOCK", "GREETINGLINE", "SHAPE"
    };

    public static final HashMap<String, Integer> CODES = new HashMap<String, Integer>();

    static {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i] != null) {
                CODES.put(NAMES[i], i);
            }
        }
        CODES.put("CITATION", 1980);
        CODES.put("BIBLIOGRAPHY", 100500);
        CODES.put("DISPLAYBARCODE", 6301);
        CODES.put("MERGEBARCODE", 6302);
    }

    /** The type code of a field name, in any case; 0 (no type, as createElement builds it) for a name not listed. */
    public static int getCode(String name) {
        Integer code = name == null ? null : CODES.get(name.toUpperCase(Locale.ROOT));
        return code == null ? 0 : code;
    }

    /**
     * Whether a field of the type has its start kept with the tracked deletion of what follows it
     * (TextProps' ODT change runs); the code names no such type, so none is.
     */
    public static boolean isTracked(int fieldType) {
        return false;
    }

    /** Whether a field of the type is passed over whole, as hidden, where a paragraph's borders are worked out (BorderStateResolver); the code names no such type, so none is. */
    public static boolean isHidden(int fieldType) {
        return false;
    }

    /** Whether the page layout gives the result of a field of the type: page count, page, page reference, section and section pages (CascadeResolver's cases). */
    public static boolean isSupported(int fieldType) {
        return fieldType == 26 || fieldType == 33 || fieldType == 37 || fieldType == 65 || fieldType == 66;
    }
}
