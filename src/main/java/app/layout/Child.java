package app.layout;

/**
 * A child node of a story or a range.
 */
public class Child {
}
