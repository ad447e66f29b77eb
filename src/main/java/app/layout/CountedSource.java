package app.layout;

/**
 * A buffer a parser collects its input in.
 */
public class CountedSource extends AttrCollection implements TableStreamSource {
    /** The values set on this buffer itself, under their property codes (the attribute set's own values). */
    public final java.util.HashMap<Integer, Object> values = this.overrides;

    /** The paragraph's outline level, its paddings (0 bottom, 1 left, 2 right, 3 top) and shading, made on first use. */
    public Outline outline;
    public java.util.ArrayList<PaddingSide> paddings;
    public Shading shading;

    public Outline getOutline() {
        if (this.outline == null) {
            this.outline = new Outline();
        }
        return this.outline;
    }

    public java.util.ArrayList<PaddingSide> getPaddings() {
        if (this.paddings == null) {
            this.paddings = new java.util.ArrayList<>();
            for (int side = 0; side < 4; side++) {
                this.paddings.add(new PaddingSide());
            }
        }
        return this.paddings;
    }

    public Shading getShading() {
        if (this.shading == null) {
            this.shading = new Shading();
        }
        return this.shading;
    }

    /** Whether a first-line indent (key 1170) is set. */
    public boolean hasIndent() {
        return this.values.containsKey(1170);
    }

    /** Sets the first-line indent (key 1170) from points. */
    public void setIndent(double points) {
        setOffsetValue((int) Math.round(points * 20.0));
    }

    /** The value under key, made on first use for the frame height (key 1430, a HeightSetting). */
    public Object fetch(int key) {
        Object value = getOwnValue(key);
        if (value == null && key == 1430) {
            value = new HeightSetting();
            set(key, value);
        }
        return value;
    }

    /** The value set on this buffer under key, or null when it holds none of its own. */
    public Object getOwnValue(int key) {
        return this.values.get(key);
    }

    /** The value set on this buffer under the property code, as a table row gives it to be written. */
    @Override
    public Object getValue(int key) {
        return getOwnValue(key);
    }

    /** Sets the value under key as given. */
    public void setRaw(int key, boolean value) {
        this.values.put(key, value);
    }

    /** Drops every value set on this buffer. */
    public void clear() {
        this.values.clear();
    }

    /** set and deepClone, under the names DocumentBuilder uses on a paragraph's properties. */
    public void setAttr(int key, Object value) {
        set(key, value);
    }

    public CountedSource copyAttrs() {
        return deepClone();
    }

    /** Sets the value under key as given. */
    public void set(int key, Object value) {
        this.values.put(key, value);
    }

    /**
     * The same as setOffsetValue (key 1170, the first-line indent): the value whose negation a
     * list level takes as its number position, as DocUtils' level builders pair them (360 and
     * -360 for a hanging indent).
     */
    public void setLeftIndent(int value) {
        setOffsetValue(value);
    }

    /** The tab stops set on this buffer (key 1140), or null when it holds none. */
    public TabStopList getTabStops() {
        return (TabStopList) getOwnValue(1140);
    }

    /**
     * The left indent (key 1160), in twentieths of a point; 0 when none is set. A list level's
     * text stands at this indent.
     */
    public int getBaseValue() {
        Object value = getOwnValue(1160);
        return value == null ? 0 : (Integer) value;
    }

    /** Sets the left indent (key 1160), in twentieths of a point. */
    public void setIndentValue(int value) {
        set(1160, value);
    }

    /**
     * The first-line indent (key 1170) added to the left indent, in twentieths of a point;
     * negative for a hanging indent, 0 when none is set. A list level's number stands at the left
     * indent plus this.
     */
    public int getOffsetValue() {
        Object value = getOwnValue(1170);
        return value == null ? 0 : (Integer) value;
    }

    /** Sets the first-line indent (key 1170), in twentieths of a point. */
    public void setOffsetValue(int value) {
        set(1170, value);
    }

    /** Copies the values set on this buffer under the keys given into target (CellUtils.applyBullet). */
    public void copyListedTo(CountedSource target, int[] keys) {
        for (int key : keys) {
            Object value = getOwnValue(key);
            if (value != null) {
                target.set(key, value);
            }
        }
    }

    /**
     * A copy with its own values; tab stop lists, which can be changed in place, are copied too,
     * other values are shared.
     */
    public CountedSource deepClone() {
        CountedSource copy = new CountedSource();
        for (java.util.Map.Entry<Integer, Object> entry : this.values.entrySet()) {
            Object value = entry.getValue();
            copy.values.put(entry.getKey(), value instanceof TabStopList ? ((TabStopList) value).copy() : value);
        }
        return copy;
    }

    /** Keeps record under key (TrackChangeHandler: a run's tracked change under 1125). */
    public void addRecord(int key, Object record) {
        set(key, record);
    }

    /** set, under the name HtmlNodeBuilder calls. */
    public void setProperty(int key, Object value) {
        set(key, value);
    }

    /**
     * Paragraph spacing (space before 1200 and its auto flag 1210, after 1220 and 1230, then the
     * line spacing 1240 and its rule 1250) and alignment (1020): worked out from the order
     * HtmlNodeBuilder.initStyle sets them in; no reader of these keys is in the tree.
     */
    public void setAlignment(int value) {
        set(1020, value);
    }

    public void setSpaceAfter(int value) {
        set(1220, value);
    }

    public void setLineSpacing(int value) {
        set(1240, value);
    }

    public void setLineSpacingRule(int value) {
        set(1250, value);
    }
}
