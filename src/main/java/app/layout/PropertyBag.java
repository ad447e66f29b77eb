package app.layout;

/**
 * What holds run properties by key: a run, and a paragraph for the run of its mark
 * (CellUtils.applyFontDefaults sets fonts and size on either).
 */
public interface PropertyBag {
    void set(int key, Object value);
}
