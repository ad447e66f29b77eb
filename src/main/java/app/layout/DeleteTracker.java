/*
 * Watches nodes being copied and acts on the copies once the copy finishes. onNodeAdded receives
 * each original and its copy and keeps only type-22 field begins that are not locked. Copies of
 * type-83 fields go into created. Copies of other supported types are mapped back to their
 * original in replacements. onComplete then reruns Updater at each surviving created field.
 * Afterwards it inserts the original's neighbouring items before each surviving copy.
 */
package app.layout;

import app.base.Maps;
import app.text.ListUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DeleteTracker implements Listener {
    public FieldBase context;
    /**
     * Created lazily on the first tracked type-83 copy and stays null if none arrive.
     */
    public ArrayList<Node2> created;
    /**
     * Null when built with the one-argument constructor; otherwise onComplete casts it to
     * TocField.ShapeHolder.
     */
    public Observer listener;
    /**
     * Created lazily; maps each copy to the earliest original in its chain.
     */
    public HashMap<FieldBegin, FieldBegin> replacements;

    public DeleteTracker(FieldBase fieldBase) {
        this.context = fieldBase;
        this.listener = null;
    }

    public DeleteTracker(FieldBase fieldBase, Observer observer) {
        this.context = fieldBase;
        this.listener = observer;
    }

    @Override
    public final void onNodeAdded(Node2 elementNode, Node2 elementNode2) {
        if (elementNode.getNodeType() != 22) {
            return;
        }
        FieldBegin fieldBegin = (FieldBegin) elementNode;
        if (FieldUtils.isLocked(fieldBegin)) {
            return;
        }
        if (fieldBegin.fieldType != 83) {
            if (Neighbours.isSupported(fieldBegin.fieldType)) {
                FieldBegin fieldBegin2 = (FieldBegin) elementNode2;
                FieldBegin existing;
                if (this.replacements == null) {
                    this.replacements = new HashMap<>();
                    existing = null;
                } else {
                    // If the source is itself a recorded copy, the new copy points at that copy's
                    // original, so chains collapse. A copied to B gives B→A; B copied to C then
                    // gives C→A, not C→B.
                    existing = Maps.get(this.replacements, fieldBegin);
                }
                this.replacements.put(fieldBegin2, existing != null ? existing : fieldBegin);
                return;
            }
            return;
        }
        // Copies made while the context is in mode 13 are not tracked.
        if (this.context.getMode() != 13) {
            if (this.created == null) {
                this.created = new ArrayList<>();
            }
            ListUtil.add(this.created, elementNode2);
        }
    }

    @Override
    public final void onComplete(ElementScope elementScope, ElementScope elementScope2) {
        FieldStart start;
        if (this.created != null) {
            Iterator<Node2> it = this.created.iterator();
            while (it.hasNext()) {
                FieldBegin fieldBegin = (FieldBegin) it.next();
                // Fields deleted since the copy, or without a field start, are skipped; Updater
                // runs from the field begin up to the end of the start.
                if (!fieldBegin.isRemoved() && (start = fieldBegin.getFieldStart()) != null) {
                    DocumentBuilder builder = new DocumentBuilder(fieldBegin.getDocument());
                    builder.moveTo(fieldBegin);
                    Updater.apply(null, builder, start.getEnd());
                }
            }
        }
        if (this.replacements != null) {
            for (Map.Entry<FieldBegin, FieldBegin> entry : this.replacements.entrySet()) {
                FieldBegin key = entry.getKey();
                // Entries whose copy was removed later are skipped, and the HashMap does not
                // define the order in which copies are handled.
                if (!key.isRemoved()) {
                    FieldBegin value = entry.getValue();
                    value.getDocument();
                    key.getDocument();
                    for (Item item : Neighbours.collect(value, this.context)) {
                        if (this.listener != null) {
                            ((TocField.ShapeHolder) this.listener).shape.notifyChanged(item, item, false, null);
                        }
                        key.getParent().insertBefore(item, key);
                    }
                }
            }
        }
    }
}
