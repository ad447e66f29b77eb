package app.layout;

/**
 * Formatting made of attribute values.
 */
public interface Formattable {
    /** True when the formatting can serve as a source of attribute values for others. */
    boolean isAttributeSource();

    /** The number of attributes that are set. */
    int getCount();
}
