package app.layout;

import java.util.HashMap;

/**
 * The formatting a run of text is emitted with.
 */
public class Emitter {
    /** The marks emitted into this formatting, under their codes. */
    public final HashMap<Integer, StyleNode2> marks = new HashMap<>();

    /** Marks the run with an attribute value under code, replacing an earlier one. */
    public void emit(int code, AttributeValue value) {
        this.marks.put(code, value);
    }

    /** Marks the run with a node under code, replacing an earlier one. */
    public void emit(int code, CopyableNode node) {
        this.marks.put(code, node);
    }
}
