package app.layout;

/**
 * The special character text a text form field's result has replaced (LayoutUtils.ResultNodeCollector).
 * No code gives the two texts: the empty text stands for none, and no special character has it.
 */
public final class FieldChars {
    private FieldChars() {
    }

    public static final String SEARCH_TEXT = "";
    public static final String REPLACEMENT_TEXT = "";
}
