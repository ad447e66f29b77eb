package app.layout;

/**
 * A style value that may stand for "inherit from the parent". An inherited marker is skipped
 * when styles are merged; other values are sent on as a flat copy.
 */
public interface InheritableValue {
    boolean isInherited();

    InheritableValue cloneValue();
}
