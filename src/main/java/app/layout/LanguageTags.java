package app.layout;

import app.text.CultureNameLookup;
import app.text.CultureTable;
import holders.Ref;

/**
 * Language tags of Windows locale ids.
 */
public final class LanguageTags {
    private LanguageTags() {
    }

    /** The tag of the locale id, e.g. "en-US" for 0x0409; "" for an id the culture table lacks. */
    public static String toTag(int id) {
        Ref<String> result = new Ref<String>("");
        CultureTable.execute(new CultureNameLookup(String.valueOf(id), result));
        return result.value;
    }
}
