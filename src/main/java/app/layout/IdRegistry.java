package app.layout;

import java.util.HashMap;

import app.text.Codes;
import app.text.IndexedMap;
import app.text.ObjectSet;

public final class IdRegistry {

    public ObjectSet<Integer> usedNumbers = new ObjectSet<>();
    public ObjectSet<Integer> usedIds     = new ObjectSet<>();
    public IndexedMap<StyleRecord> styles = new IndexedMap<>(0);
    public HashMap<Integer, ShapeData> shapes = new HashMap<>();
    public IndexedMap<Session> parts      = new IndexedMap<>(0);

    // Returns a positive id computed from the key that is not yet in the set, and adds it.
    public static int uniqueId(final ObjectSet<Integer> seen, final String key) {
        int d;
        do {
            d = Codes.encode(key).hashCode() & Integer.MAX_VALUE;
        } while (d == 0 || seen.contains(d));
        seen.add(d);
        return d;
    }
}
