package app.layout;

import java.util.ArrayList;

/**
 * Collects the fields of some types in a part of a document, in document order.
 */
public class SequenceBuilder {
    public final int[] types;
    public final ArrayList<FieldBase> fields = new ArrayList<>();

    /** The flag is not read here. */
    public SequenceBuilder(boolean flag, int... types) {
        this.types = types;
    }

    public void collect(Change range) {
        for (Node2 node : range) {
            if (node instanceof FieldBegin) {
                for (int type : this.types) {
                    if (((FieldBegin) node).fieldType == type) {
                        this.fields.add(DocUtils.createFromTuple(FieldContext.forBegin(node)));
                        break;
                    }
                }
            }
        }
    }
}
