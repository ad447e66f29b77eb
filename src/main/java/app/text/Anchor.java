package app.text;

/**
 * A named place on a page that links lead to, at a position packed as two floats (x in the low 32
 * bits, y in the high 32 bits).
 */
public class Anchor {
    public final String name;
    public final long position;

    public Anchor(String name, long position) {
        this.name = name;
        this.position = position;
    }

    /**
     * The anchor to draw for this one, met inside node, with the graphics and the innermost state
     * of the page being drawn: a named place stays where it is, so it is this anchor.
     */
    public Anchor resolve(Object node, Node2 graphics, Object state) {
        return this;
    }
}
