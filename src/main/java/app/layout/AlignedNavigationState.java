package app.layout;

import app.text.FontContext;
import app.text.FontProvider;
import java.util.ArrayList;

/**
 * A navigation state of NavigationState.create: its level (0 to 4). Nothing in the code tells the
 * leading, trailing and centred kinds apart beyond their names: each collects the entry it is
 * given, makes no font change and does nothing at the steps of a field update.
 */
public abstract class AlignedNavigationState extends NavigationState {
    public final int level;

    public AlignedNavigationState(NavigationSource context, boolean enabled, int level) {
        super(context, enabled);
        this.level = level;
    }

    @Override
    public ArrayList<LayoutEntry> collect(LayoutEntry node) {
        ArrayList<LayoutEntry> entries = new ArrayList<>();
        if (node != null) {
            entries.add(node);
        }
        return entries;
    }

    @Override
    public FontContext createChange(String operation, int priority, StyleInfo styleInfo, FontProvider references) {
        return null;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onApply() {
    }

    @Override
    public void visitStart(ParagraphStyle node) {
    }

    @Override
    public void visitEnd(ParagraphStyle node) {
    }
}
