package app.layout;

/**
 * Adds nothing to SizeSpec; it exists as a separate type.
 */
public final class TextBlock extends SizeSpec {
    /** The texts put into the block (item 6: EmptyMatcher's text holder). */
    public java.util.ArrayList<String> values = new java.util.ArrayList<>();
}
