package app.layout;

/**
 * The value given to a CSS property.
 */
public class ValueSpec {
    public CssValue value;

    public ValueSpec(CssValue value) {
        this.value = value;
    }

    /**
     * The number of values: the items of a list, else one.
     */
    public int count() {
        return this.value instanceof ValueList ? ((ValueList) this.value).getCount() : 1;
    }

    /**
     * The value at index: an item of a list; a single value stands at index 0.
     */
    public CssValue getValue(int index) {
        if (this.value instanceof ValueList) {
            return ((ValueList) this.value).valueAt(index);
        }
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: 1");
        }
        return this.value;
    }

    /**
     * Writes the value as CSS text.
     */
    public void appendTo(StringBuilder builder) {
        this.value.appendTo(builder);
    }

    /**
     * The value the property resolves to. Values are parsed when they are declared, so this is
     * the declared value.
     */
    public CssValue resolve() {
        return this.value;
    }

    /** The first value: a list's first item, else the value itself. */
    public CssValue first() {
        return getValue(0);
    }

    public CssValue get() {
        return this.value;
    }

    /** The values one by one, from the first after reset; and whether one of them matches value. */
    private int position;

    public void reset() {
        this.position = 0;
    }

    public CssValue next() {
        return getValue(this.position++);
    }

    public boolean contains(CssValue value) {
        for (int i = 0; i < count(); i++) {
            if (getValue(i).matches(value)) {
                return true;
            }
        }
        return false;
    }
}
