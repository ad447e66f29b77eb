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

    /** Takes the run declarations given to a style of the kind (1 paragraph, 2 character); the run formatting they make is the HTML importer's (a stand-in), so they are only collected. */
    public void apply(StyleProperties props, int styleKind, ElementHandler handler) {
        add(handler);
    }

    /** apply, for declarations held as a PositionKind (HtmlNodeBuilder). */
    public void applyRunProperties(StyleProperties props, int styleKind, PositionKind declarations) {
        ArrayList<NamedStyle> styles = new ArrayList<>();
        for (java.util.Map.Entry<String, ValueSpec> entry : declarations.styles.entrySet()) {
            styles.add(new NamedStyle(entry.getKey(), entry.getValue()));
        }
        apply(props, styleKind, new ElementHandler(styles.toArray(new NamedStyle[0])));
    }
}
