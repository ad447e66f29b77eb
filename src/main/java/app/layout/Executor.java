package app.layout;

import app.text.FontContext;
import app.text.FontProvider;
import java.util.ArrayList;

/**
 * Puts a field's new result in place of the old one: the nodes between the separator and the end
 * go, and a run of the result's text is put before the end. The other steps of NavigationState
 * have nothing to do for a field's result.
 */
public class Executor extends NavigationState {
    public String text;

    public Executor(FieldBase field, String text) {
        super(field, true);
        this.text = text;
    }

    /** The result as the field's switches formatted it (FieldRenderer; index is its place in the result list). */
    public Executor(FieldBase field, ParsedFieldCode result, int index) {
        this(field, result == null ? "" : result.text.textContent());
    }

    @Override
    public void onApply() {
        clearResult();
        if (!this.text.isEmpty()) {
            insertResult(new Item(getField().getProperties().getDocument(), this.text));
        }
    }

    public final FieldBase getField() {
        return (FieldBase) this.context;
    }

    /** Takes out the nodes of the field's result that hold no other node. */
    public final void clearResult() {
        ArrayList<Node2> old = new ArrayList<>();
        for (Node2 node : getField().getRangeSpan(1)) {
            if (!node.isComposite()) {
                old.add(node);
            }
        }
        for (Node2 node : old) {
            node.remove();
        }
    }

    /** Runs the change: SubmitCommand calls it once the code has parsed, as FieldBase calls applyChange. */
    public final void run() {
        applyChange();
    }

    /** Puts node at the end of the field's result, before its end node. */
    public final void insertResult(Node2 node) {
        FlagNode end = getField().getStyleSettings();
        end.getParent().insertBefore(node, end);
    }

    @Override
    public ArrayList<LayoutEntry> collect(LayoutEntry node) {
        return new ArrayList<>();
    }

    @Override
    public FontContext createChange(String operation, int priority, StyleInfo styleInfo, FontProvider references) {
        return null;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void visitStart(ParagraphStyle node) {
    }

    @Override
    public void visitEnd(ParagraphStyle node) {
    }
}
