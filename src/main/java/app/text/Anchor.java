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
}
