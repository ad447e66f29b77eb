package app.text;

import holders.Ref;
import java.util.Map;

/**
 * A query of the culture table: the name of the culture whose id is given as decimal text. The
 * name is put in result; an id that is not a number or has no culture leaves result as it was.
 */
public final class CultureNameLookup {
    public final String id;
    public final Ref<String> result;

    public CultureNameLookup(String id, Ref<String> result) {
        this.id = id;
        this.result = result;
    }

    public void run(Map<Integer, String> namesById) {
        int value;
        try {
            value = Integer.parseInt(this.id);
        } catch (NumberFormatException e) {
            return;
        }
        String name = namesById.get(value);
        if (name != null) {
            this.result.value = name;
        }
    }
}
