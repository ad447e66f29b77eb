package app.layout;

import java.util.HashMap;

/**
 * The formatting a run of text is emitted with.
 */
public class Emitter extends AttrCollection implements Cloneable {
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
    /** Formatting values under their property codes (the attribute set's own values). */
    public HashMap<Integer, Object> properties = this.overrides;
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

    /** True when the run is a tracked deletion (its second kind of change). */
    public boolean isDeleted() {
        return hasSecondRef();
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

    /** set, get and a copy, under the names DocumentBuilder uses on its run formatting. */
    public void setRaw(int code, Object value) {
        set(code, value);
    }

    public void setAttr(int code, Object value) {
        set(code, value);
    }

    public Object getDirectAttr(int code) {
        return get(code);
    }

    public Emitter copyAttrs() {
        return deepClone();
    }

    /** Removes the formatting value under the property code. */
    public void clearAttr(int code) {
        this.properties.remove(code);
    }

    /** Sets the flag under the property code (its value true). */
    public void setFlag(int code) {
        set(code, Boolean.TRUE);
    }

    /** The formatting value under the property code, or null when there is none. */
    public Object get(int code) {
        return this.properties.get(code);
    }

    /** The run's character style (key 50, as ElementRun.setProperty sets it); 10, the default one, when none is set. */
    public int getStyleKey() {
        Object style = get(50);
        return style != null ? (Integer) style : 10;
    }

    /** The date value under code 13 (a comment's date), or null when none is set. */
    public DateValue getDate() {
        return (DateValue) get(13);
    }

    /** The date value under code 15 (a comment's modified date), or null when none is set. */
    public DateValue getModified() {
        return (DateValue) get(15);
    }

    /** How many formatting values are set. */
    public int getCount() {
        return this.properties.size();
    }

    /**
     * Applies the formatting values of this one onto target, as values it inherits: a value target
     * sets itself is kept. A non-null mirror is given every value applied as well.
     */
    public void applyAllTo(Emitter target, Emitter mirror) {
        for (java.util.Map.Entry<Integer, Object> entry : this.properties.entrySet()) {
            if (!target.properties.containsKey(entry.getKey())) {
                target.properties.put(entry.getKey(), entry.getValue());
                if (mirror != null) {
                    mirror.set(entry.getKey(), entry.getValue());
                }
            }
        }
        if (target.fontName == null) {
            target.fontName = this.fontName;
            target.fontIndex = this.fontIndex;
        }
        if (target.familyAsian == null) {
            target.familyAsian = this.familyAsian;
        }
        if (target.familyComplex == null) {
            target.familyComplex = this.familyComplex;
        }
    }

    /** The font of the run's Latin text; null when none is set. */
    public String fontName;
    /** How many times the font name was set; the last one set wins. */
    public int fontIndex;
    /** The font of the run's East Asian text; null when none is set. */
    public String familyAsian;
    /** The font of the run's complex-script text; null when none is set. */
    public String familyComplex;

    public void setFontName(String name) {
        this.fontName = name;
    }

    public void setFontIndex(int index) {
        this.fontIndex = index;
    }

    /** The index the font name set next gets. */
    public int nextIndex() {
        return this.fontIndex + 1;
    }

    public void setFamilyAsian(String name) {
        this.familyAsian = name;
    }

    public void setFamilyComplex(String name) {
        this.familyComplex = name;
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
        copy.properties = copy.overrides = new HashMap<>(this.properties);
        return copy;
    }

    /** Removes every formatting value set under a property code. */
    public void clear() {
        this.properties.clear();
    }

    /**
     * A copy with its own maps and revision slots, so changes to either leave the other as it is;
     * the values and marks themselves are shared. The copy is an ElementRun, the name the callers
     * that cast a copy use for the same run format.
     */
    public Emitter deepClone() {
        Emitter copy = new ElementRun();
        copy.marks.putAll(this.marks);
        System.arraycopy(this.revisions, 0, copy.revisions, 0, this.revisions.length);
        copy.properties = copy.overrides = new HashMap<>(this.properties);
        copy.variant = this.variant;
        copy.fontName = this.fontName;
        copy.fontIndex = this.fontIndex;
        copy.familyAsian = this.familyAsian;
        copy.familyComplex = this.familyComplex;
        return copy;
    }

    /** As deepClone, with a copy of the default source's state (AttributeArray.copy). */
    @Override
    public AttributeArray copy() {
        Emitter copy = deepClone();
        copy.defaults = this.defaults == null ? null : this.defaults.copyState();
        return copy;
    }

    /** Removes the mark under code, if there is one. */
    public void removeAttr(int code) {
        this.marks.remove(code);
    }

    /** The value that stands before a note's number (mark 12), or null. */
    public AttributeValue getLeadingValueAttr() {
        return (AttributeValue) this.marks.get(12);
    }

    /** The mark that stands before a note's number (mark 13), or null. */
    public CopyableNode getLeadingMarkAttr() {
        return (CopyableNode) this.marks.get(13);
    }

    /** The value that stands after a note's number (mark 14), or null. */
    public AttributeValue getTrailingValueAttr() {
        return (AttributeValue) this.marks.get(14);
    }

    /** The mark that stands after a note's number (mark 15), or null. */
    public CopyableNode getTrailingMarkAttr() {
        return (CopyableNode) this.marks.get(15);
    }

    /** set, under the name PropertyAccessor calls. */
    public void put(int code, Object value) {
        set(code, value);
    }
}
