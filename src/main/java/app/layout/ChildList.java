package app.layout;

import app.text.ListUtil;

public class ChildList extends ListBase implements ItemList {
    public ChildList() {
        super(61441);
    }

    /**
     * Appends the item and returns its one-based id.
     */
    @Override
    public final int appendItem(ChildItem item) {
        // Ids are one-based, so the first item gets 1. getItem returns null for 0, for negative
        // ids and for ids past the end.
        int id = items.getCount() + 1;
        ListUtil.append(items.backing, item);
        return id;
    }

    /**
     * Returns the item with the given one-based id, or null.
     */
    @Override
    public final ChildItem getItem(int id) {
        int index = id - 1;
        return (index >= 0 && index < items.getCount()) ? (ChildItem) items.get(index) : null;
    }

    @Override
    public final void prepare(FontRun run) {
        // The count is copied before the base class prepares the run.
        this.state.count = items.getCount();
        super.prepare(run);
    }
}
