package app.layout;

import java.util.HashMap;

/**
 * The values a line (Geometry) falls back to in each slot it does not set: width 0, miter limit
 * 8 (800%), flat cap, centred, no accumulate, solid dash, round join, no head or tail end and no
 * fill (the DrawingML a:ln defaults; slot numbers are Geometry's).
 */
public final class StrokeDefaults implements AttributeStore {
    public static final StrokeDefaults instance = new StrokeDefaults();

    private final HashMap<Integer, Object> values = new HashMap<>();

    private StrokeDefaults() {
        values.put(0, 0.0);
        values.put(1, 8.0);
        values.put(2, 0);
        values.put(3, 0);
        values.put(4, Boolean.FALSE);
        values.put(5, new IndentedFrame());
        values.put(6, 2);
        values.put(7, new TextBlock());
        values.put(8, new DefaultStyle());
        values.put(9, new EmptyFill());
    }

    public Object getDefault(int key) {
        return values.get(key);
    }

    @Override
    public Object get(int key) {
        return values.get(key);
    }

    @Override
    public void set(int key, Object value) {
        values.put(key, value);
    }

    @Override
    public void remove(int key) {
        values.remove(key);
    }

    @Override
    public Object fetch(int key) {
        return values.get(key);
    }
}
