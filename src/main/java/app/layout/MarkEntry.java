package app.layout;

/**
 * A mark collected in a content block: the value marked and how it was recorded (0 a value an
 * operation keeps for itself, such as the layer type of a layer order, 1 tagged, 2 an insert at
 * the current index, 3 a mark at the current index, 4 an insert elsewhere).
 */
public class MarkEntry {
    public final int value;
    public final int kind;

    public MarkEntry(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
