package app.layout;

import java.util.ArrayList;

/**
 * The layout context of a document: its settings and the values whose layout rules wait to be
 * processed.
 */
public class HyphenContext {
    public ContextSettings settings;
    public final ArrayList<ValueNode> pendingValues = new ArrayList<>();

    public HyphenContext(ContextSettings settings) {
        this.settings = settings;
    }

    public ContextSettings getSettings() {
        return settings;
    }
}
