package app.layout;

/**
 * Which nodes a row (StoryNode) may hold: its cells (node type 7), as TableWriter appends them.
 */
public final class ChildRules {
    private ChildRules() {
    }

    public static boolean isAllowed(Node2 child) {
        return child.getNodeType() == 7;
    }
}
