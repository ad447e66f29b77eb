package app.layout;

import app.text.ObjectStack;

/**
 * What a scan for mail-merge regions has found: the regions so far, the names of the regions
 * opened and not yet closed, and the field that opened the outermost open one.
 */
public class RegionState {
    public StyleList regions;
    public ObjectStack<String> nameStack = new ObjectStack<>();
    public FieldBase startField;

    public RegionState(int type) {
        this.regions = new StyleList(type);
    }

    /** Whether a region was opened and not closed yet. */
    public boolean hasPending() {
        return this.nameStack.size() != 0;
    }
}
