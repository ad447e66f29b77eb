package app.layout;

/** The options a list label is formatted with (ListLabelFormatter.format; Registry.ToggleState is one). */
public interface LabelFormatOptions {
    /** True when c may stand in the label. */
    boolean accepts(char c);

    int getFlag(int allCaps);

    void setFlag(int association);

    /** The number format value the label is written in, given the level's own. */
    int transform(int oldValue);
}
