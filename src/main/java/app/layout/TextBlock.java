package app.layout;

/**
 * Adds nothing to SizeSpec; it exists as a separate type.
 */
public final class TextBlock extends SizeSpec {
}
