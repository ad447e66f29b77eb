package app.layout;

import java.util.HashMap;

/**
 * The box templates of a context, by size.
 */
public class BoxTemplates {
    public final HashMap<Integer, BoxTemplate> templates = new HashMap<>();

    public void add(int size, BoxTemplate template) {
        templates.put(size, template);
    }

    /** The template of the given size; null when there is none. */
    public BoxTemplate find(int size) {
        return templates.get(size);
    }
}
