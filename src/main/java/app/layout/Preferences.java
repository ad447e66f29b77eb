package app.layout;

import java.util.HashMap;

/**
 * The preference store that TextDefaults reads its defaults from, by preference id. The ids and
 * their types come from TextDefaults' casts; the values are those of a store nothing was set in
 * (0, false, no font), except the two scales, which its comment gives as 2 (read as 100).
 */
public final class Preferences {
    public static final HashMap<Integer, Object> values = new HashMap<>();

    static {
        for (int id : new int[] { 4150, 4160, 4180, 4200, 4210, 4220, 4270, 4280, 4340 }) {
            values.put(id, 0);
        }
        values.put(4170, 2);
        values.put(4190, 2);
        for (int id : new int[] { 4240, 4350, 4380 }) {
            values.put(id, false);
        }
    }

    /** The value of the preference, or null when none is set. */
    public static Object getValue(int id) {
        return values.get(id);
    }
}
