package app.layout;

/**
 * One property of a condition context. Its value may be null when the property is only present.
 */
public class PropertyEntry {
    public ComparableValue value;

    public PropertyEntry(ComparableValue value) {
        this.value = value;
    }
}
