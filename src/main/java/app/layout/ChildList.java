package app.layout;

import app.text.ListUtil;
import app.text.TableStream;

public class ChildList extends ContainerRecord implements ItemStore {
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
        int id = children.size() + 1;
        ListUtil.add(children, item);
        return id;
    }

    /**
     * Returns the item with the given one-based id, or null.
     */
    @Override
    public final ChildItem getItem(int id) {
        int index = id - 1;
        return (index >= 0 && index < children.size()) ? (ChildItem) children.get(index) : null;
    }

    @Override
    public final void writeBody(TableStream run) {
        // The count is copied before the base class prepares the run.
        this.header.count = children.size();
        super.writeBody(run);
    }
}
