package app.layout;

import java.util.HashMap;

/**
 * The formatting a run of text is emitted with.
 */
public class Emitter implements Cloneable {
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

    /**
     * The tracked changes on the run by kind: insertion, deletion, formatting change, moved away
     * and moved here; null where the run has none of that kind.
     */
    public final RevisionMark[] revisions = new RevisionMark[5];
    /** Formatting values under their property codes. */
    public HashMap<Integer, Object> properties = new HashMap<>();
    /** The underline variant: 1 single, 3 double. */
    public int variant;

    /** True when the run carries any tracked change. */
    public boolean hasStyles() {
        for (RevisionMark revision : this.revisions) {
            if (revision != null) {
                return true;
            }
        }
        return false;
    }

    public boolean hasFirstRef() {
        return this.revisions[0] != null;
    }

    public RevisionMark getFirstRef() {
        return this.revisions[0];
    }

    public boolean hasSecondRef() {
        return this.revisions[1] != null;
    }

    public RevisionMark getSecondRef() {
        return this.revisions[1];
    }

    public boolean hasThirdRef() {
        return this.revisions[2] != null;
    }

    public RevisionMark getThirdRef() {
        return this.revisions[2];
    }

    public boolean hasFourthRef() {
        return this.revisions[3] != null;
    }

    public RevisionMark getFourthRef() {
        return this.revisions[3];
    }

    public boolean hasFifthRef() {
        return this.revisions[4] != null;
    }

    public RevisionMark getFifthRef() {
        return this.revisions[4];
    }

    /** Sets the formatting value under the property code. */
    public void set(int code, Object value) {
        this.properties.put(code, value);
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    /**
     * A copy with formatting values of its own, so setting values on it leaves this one as it is;
     * the tracked changes and marks are the same.
     */
    public Object cloneStyle() {
        Emitter copy;
        try {
            copy = (Emitter) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.properties = new HashMap<>(this.properties);
        return copy;
    }
}
