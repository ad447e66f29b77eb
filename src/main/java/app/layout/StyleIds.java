package app.layout;

/** Standard style identifiers (the binary format's list) DocumentBuilder and the field classes look up. */
public final class StyleIds {
    private StyleIds() {
    }

    /** The reference style of a note type: 38 footnote reference, 42 endnote reference. */
    public static int forType(int noteType) {
        return noteType == 0 ? 38 : 42;
    }
}
