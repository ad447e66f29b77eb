package app.layout;

import app.text.NameFilter;

/**
 * Checks on the text of document nodes.
 */
public final class TextChecks {
    private TextChecks() {
    }

    /** Whether the node shows nothing: its text is empty or white space. */
    public static boolean isBlank(Node2 node) {
        return NameFilter.isBlank(node.getText());
    }
}
