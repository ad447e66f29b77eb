package app.layout;

/** The parts of a field being updated (SwitchTree.build): start holds the nodes of its code. */
public class FieldRange {
    public final ElementScope start;

    public FieldRange(ElementScope start) {
        this.start = start;
    }
}
