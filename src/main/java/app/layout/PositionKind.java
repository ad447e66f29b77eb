package app.layout;

import java.util.HashMap;

/**
 * The style rules that apply to an element.
 */
public class PositionKind {
    /** The declared value of each property, by property name. */
    public HashMap<String, ValueSpec> styles = new HashMap<>();
}
