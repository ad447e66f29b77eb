package app.layout;

/**
 * An inheritable style value that is never changed once made, so stores hold the same instance
 * instead of a copy.
 */
public interface SharedValue extends InheritableValue {
}
