package app.text;

/**
 * A shape after it has been resolved from its source.
 */
public class ResolvedShape {
}
