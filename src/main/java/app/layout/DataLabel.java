package app.layout;

/**
 * A data label of a chart series or point (c:dLbl): its settings by key (see ChartElements).
 */
public class DataLabel implements Cloneable {
    public ChartElements attrs = new ChartElements();

    /** The index of the point the label belongs to (key 3), 0 when not set. */
    public int getIndex() {
        Object index = this.attrs.getResolved(3);
        return index == null ? 0 : ((Integer) index).intValue();
    }

    /** Whether the label is deleted (key 1). */
    public boolean isHidden() {
        return Boolean.TRUE.equals(this.attrs.getResolved(1));
    }

    /** The label's number format (key 5), or null when it has none. */
    public NameKey getNumberFormat() {
        return (NameKey) this.attrs.getResolved(5);
    }

    /**
     * Whether the label has settings of its own besides its index (key 3) and the xForSave flag
     * (key 20), rather than only taking those of its series' labels.
     */
    public boolean isCustom() {
        for (Integer key : this.attrs.properties.values.keySet()) {
            if (key.intValue() != 3 && key.intValue() != 20) {
                return true;
            }
        }
        return false;
    }

    /** The label's manual layout (key 4), or null when it is placed automatically. */
    public ManualLayout getLayout() {
        return (ManualLayout) this.attrs.getResolved(4);
    }

    /** Whether the label shows its text from a data label range (key 14). */
    public boolean showsRange() {
        return Boolean.TRUE.equals(this.attrs.getResolved(14));
    }

    /**
     * A copy with its own settings.
     */
    public DataLabel copy() {
        DataLabel copy;
        try {
            copy = (DataLabel) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.attrs != null) {
            copy.attrs = this.attrs.copy();
        }
        return copy;
    }
}
