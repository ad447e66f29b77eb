package app.layout;

/**
 * A tag handler whose styles replace the built-in ones, so built-in default hints are not used
 * for it.
 */
public interface OverridingStyle {
}
