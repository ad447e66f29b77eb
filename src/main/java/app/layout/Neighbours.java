package app.layout;

/**
 * The nodes that stand around a field.
 */
public final class Neighbours {
    private Neighbours() {
    }

    /** Whether a field of the type inside an imported result gets a run of its own; no type is listed as such here. */
    public static boolean accepts(int fieldType) {
        return false;
    }

    /** The field's result: the nodes between its separator and its end (empty without a separator). */
    public static ElementScope scopeOf(FieldBase field) {
        return field.getRangeSpan(1);
    }

    /** Whether a field of the type bounds the text a listing field takes from a paragraph (TextSelectionSource); no type is listed as such here. */
    public static boolean isValid(int fieldType) {
        return false;
    }

    /** Whether a field of the type copied in keeps the runs of the field it was copied from (DeleteTracker); no type is listed as such here. */
    public static boolean isSupported(int fieldType) {
        return false;
    }

    /** Copies of the runs of the result of the field beginning at begin, in order. */
    public static java.util.ArrayList<Item> collect(FieldBegin begin, FieldBase field) {
        java.util.ArrayList<Item> items = new java.util.ArrayList<>();
        FieldContext context = FieldContext.forBegin(begin);
        if (context.start != null) {
            for (Node2 node : new ElementScope(context.start, false, context.end, false)) {
                if (node instanceof Item) {
                    items.add((Item) node.cloneNode(true));
                }
            }
        }
        return items;
    }
}
