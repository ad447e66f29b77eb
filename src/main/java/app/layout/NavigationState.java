/*
 * Base for navigation states that either format a field, collect layout entries in one direction,
 * or track table cursors on a stack. create maps type codes to a leading, trailing or centered
 * subclass with a level from 4 down to 0, and collectNodes runs a fresh state's collect over a
 * node. startChange allows createChange only while enabled. applyChange separates and formats the
 * field, then passes range span 1 to a listener built from the formatter's filters. removeUntil
 * pushes a cursor on a story's parent and advances it to that story's row, and removeUntilRun then
 * advances the cursor's cells to the run.
 */
package app.layout;

import app.text.FontContext;
import app.text.FontProvider;
import app.text.ObjectStack;
import java.util.ArrayList;

/**
 * Which constructor ran decides what context holds: a FieldBase, a NavigationSource or an
 * ObjectStack. Each method casts context to its own type, so a mismatched call throws
 * ClassCastException.
 */
public abstract class NavigationState {

    public Object context;
    public boolean enabled;

    public NavigationState(FieldBase context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    public NavigationState(NavigationSource context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    public NavigationState(Object context) {
        this.enabled = true;
        this.context = context;
    }

    /**
     * Starts with an empty ObjectStack, which the cursor methods currentState, pushState and
     * hasStates cast context to.
     */
    public NavigationState(boolean enabled) {
        this.context = new ObjectStack<>();
        this.enabled = enabled;
    }

    /**
     * Codes cycle through leading, trailing and centered while the level drops every three codes.
     * For example, type 4 gives trailing at level 2 and type 12 gives leading at level 0; unknown
     * codes give trailing at level 1, the same result as type 7.
     */
    public static NavigationState create(NavigationSource context, int type, boolean enabled) {
        switch (type) {
            case 0:
                return new LeadingNavigationState(context, enabled, 4);
            case 1:
                return new TrailingNavigationState(context, enabled, 3);
            case 2:
                return new CenteredNavigationState(context, enabled, 3);
            case 3:
                return new LeadingNavigationState(context, enabled, 3);
            case 4:
                return new TrailingNavigationState(context, enabled, 2);
            case 5:
                return new CenteredNavigationState(context, enabled, 2);
            case 6:
                return new LeadingNavigationState(context, enabled, 2);
            case 7:
                return new TrailingNavigationState(context, enabled, 1);
            case 8:
                return new CenteredNavigationState(context, enabled, 1);
            case 9:
                return new LeadingNavigationState(context, enabled, 1);
            case 10:
                return new TrailingNavigationState(context, enabled, 0);
            case 11:
                return new CenteredNavigationState(context, enabled, 0);
            case 12:
                return new LeadingNavigationState(context, enabled, 0);
            default:
                return new TrailingNavigationState(context, enabled, 1);
        }
    }

    public ArrayList<LayoutEntry> collect(LayoutEntry node) { return new ArrayList<>(); }

    public abstract FontContext createChange(String operation, int priority, StyleInfo styleInfo, FontProvider references);

    public void onBegin() {}

    public void onEnd() {}

    public void onFinish() {}

    public void onCancel() {}

    public void onApply() {}

    public void visitStart(ParagraphStyle node) {}

    public void visitEnd(ParagraphStyle node) {}

    /**
     * The listener is built before the separator and formatting steps, and it receives span 1 only
     * after onApply. When the state is disabled, no listener is built, but the formatting still
     * runs.
     */
    public void applyChange() {
        Callback listener = this.enabled
                ? ((SwitchTree) ((FieldBase) this.context).getFormatter().buildFilters()).build()
                : null;
        ((FieldBase) this.context).createSeparator(true);
        ((FieldBase) this.context).applyFormatting(1);
        this.onApply();
        if (listener != null) {
            listener.accept(((FieldBase) this.context).getRangeSpan(1));
        }
    }

    public FontContext startChange(String kind, int start, StyleInfo style, FontProvider references) {
        boolean enabled;
        // Reads enabled while holding the context's monitor; when enabled is false, no change is
        // created and null is returned.
        synchronized (this.context) {
            enabled = this.enabled;
        }
        if (!enabled) {
            return null;
        }
        return createChange(kind, start, style, references);
    }

    /**
     * Returns the top cursor without removing it; canRemove and canRemoveRun check hasStates
     * before calling this.
     */
    public TableCursor currentState() {
        ((ObjectStack) this.context).size();
        return ((ObjectStack<TableCursor>) this.context).peek();
    }

    public TableCursor pushState(ParagraphStyle node) {
        TableCursor state = new TableCursor(node, 1);
        ((ObjectStack<TableCursor>) this.context).push(state);
        return state;
    }

    public boolean hasStates() {
        return ((ObjectStack) this.context).size() != 0;
    }

    public ArrayList<LayoutEntry> collectNodes(int kind, LayoutEntry node) {
        return create((NavigationSource) this.context, kind, this.enabled).collect(node);
    }

    public LayoutEntry firstOf(LayoutEntry node) {
        // Type 8 builds a centered state at level 1; the first entry it collects is returned, or
        // null when it collects none.
        ArrayList<LayoutEntry> items = collectNodes(8, node);
        items.size();
        if (items.size() == 0) {
            return null;
        }
        return items.get(0);
    }

    public boolean canRemoveRun(Child run) {
        run.getParentStory().getParent();
        // Removal is allowed only when the state is enabled and either no cursor is open or the
        // open cursor's table differs from the parent of the run's story.
        return enabled
                && (!hasStates() || currentState().table != run.getParentStory().getParent());
    }

    public boolean canRemove(StoryNode node) {
        node.getParent();
        return enabled
                && (!hasStates() || currentState().table != node.getParent());
    }

    /**
     * Pushes a cursor positioned at the run's row, rewinds its cells, and steps forward until the
     * current cell is the run or the cells run out.
     */
    public void removeUntilRun(Child run) {
        run.getParentStory();
        removeUntil(run.getParentStory());
        currentState().resetCells();
        while (currentState().currentCell() != null && (Child) currentState().currentCell().cell != run) {
            currentState().nextCell();
        }
        currentState().currentCell();
    }

    public void removeUntil(StoryNode node) {
        node.getParent();
        TableCursor state = pushState(node.getParent());
        // Starts at row 0 and advances until the current row is node or the rows run out; the
        // cursor stays pushed for later currentState calls.
        for (state.rowIndex = 0; state.currentRow() != null && state.currentRow().row != node; state.nextRow()) {
        }
        state.currentRow();
    }
}
