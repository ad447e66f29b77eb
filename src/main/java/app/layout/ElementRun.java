package app.layout;

/**
 * A run of an element's content, as a formula reference points at it.
 */
public class ElementRun {
}
