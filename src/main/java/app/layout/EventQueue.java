package app.layout;

import java.util.ArrayList;

/**
 * Named styles in the order they were posted.
 */
public final class EventQueue {
    public final ArrayList<NamedStyle> entries = new ArrayList<>();

    public void add(NamedStyle entry) {
        entries.add(entry);
    }
}
