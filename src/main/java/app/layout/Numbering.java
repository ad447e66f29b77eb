package app.layout;

/**
 * The numbering built from a list, with the kind of spec it serves.
 */
public class Numbering {
    public final Object source;
    public int kind;

    public Numbering(Object source) {
        this.source = source;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}
