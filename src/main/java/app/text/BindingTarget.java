package app.text;

/**
 * The target a binding points at.
 */
public interface BindingTarget {
}
