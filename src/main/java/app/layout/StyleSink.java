package app.layout;

import java.util.ArrayList;

/**
 * Collects the style groups given to an element, in the order they are added.
 */
public class StyleSink {
    public final ArrayList<ElementHandler> handlers = new ArrayList<>();

    public void add(ElementHandler handler) {
        this.handlers.add(handler);
    }
}
