package app.layout;

/** Puts the nodes a DocumentBuilder makes into its paragraph at the builder's position. */
public final class NodeInserter {
    private NodeInserter() {
    }

    /**
     * Puts node before position, or last in the paragraph when the position is the paragraph
     * itself (the builder stands at its end), as DocumentBuilder.insertNode does; DocumentBuilder
     * passes null and true for extra and before.
     */
    public static void attach(Node2 node, Node2 position, Paragraph paragraph, Object extra, boolean before) {
        if (position == null || position == paragraph) {
            paragraph.insertAfter(node, paragraph.lastChild);
        } else {
            position.getParent().insertNode(node, position, !before);
        }
    }

    /** Makes a field at position: begin, code run, separator, result run (none for null) and end, as DocumentBuilder.insertHyperlink builds one; the type is the code's first word (FieldTypes). */
    public static FieldBase createFieldRun(String code, String result, Emitter props, Node2 position, Paragraph paragraph, Object extra, boolean before) {
        int type = FieldTypes.getCode(code.trim().split("\\s+")[0]);
        Node2[] nodes = NodeUtils.createFieldNodes(paragraph, props, type, code);
        for (int i = 0; i < 3; i++) attach(nodes[i], position, paragraph, extra, before);
        if (result != null) attach(new Item(paragraph.getDocument(), result, props.copyAttrs()), position, paragraph, extra, before);
        attach(nodes[3], position, paragraph, extra, before);
        return DocUtils.createFromTuple(new FieldContext((FieldBegin) nodes[0], (FieldStart) nodes[2], (FlagNode) nodes[3]));
    }

    /** Makes a field of the type, its name (FieldTypes) its code, updated when update is set (DocumentBuilder.createRange). */
    public static FieldBase createRangeRun(int type, boolean update, Emitter props, Node2 position, Paragraph paragraph, Object extra) {
        String name = "";
        for (java.util.Map.Entry<String, Integer> entry : FieldTypes.CODES.entrySet()) {
            if (entry.getValue() == type) name = entry.getKey();
        }
        FieldBase field = createFieldRun(" " + name + " ", null, props, position, paragraph, extra, true);
        if (update) field.flush();
        return field;
    }
}
