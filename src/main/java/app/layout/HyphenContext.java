package app.layout;

import java.util.ArrayList;

/**
 * The layout context of a document: its settings and options, the box templates by size, and
 * the values whose layout rules wait to be processed.
 */
public class HyphenContext {
    public ContextSettings settings;
    /** Whether the context's layout is being edited; no code sets it. */
    public boolean active;

    public boolean isActive() {
        return active;
    }
    public final ArrayList<ValueNode> pendingValues = new ArrayList<>();
    public final LayoutOptions options = new LayoutOptions();
    public final BoxTemplates boxTemplates = new BoxTemplates();
    /** How the laid-out content is drawn. */
    public final RenderSettings renderInfo = new RenderSettings();

    public HyphenContext(ContextSettings settings) {
        this.settings = settings;
    }

    public BoxTemplates getBoxTemplates() {
        return boxTemplates;
    }

    public ContextSettings getSettings() {
        return settings;
    }

    /** The number mark of a note. */
    public NoteNumberNode createNoteNode(Footnote note) {
        return new NoteNumberNode(note);
    }
}
