package app.text;

import java.util.ArrayList;

/**
 * A group of shapes. flags says how the group is placed; order ranks groups that share a flag.
 */
public class ShapeGroup extends ArrayList<Object> implements Item, ParseResult {
    public int flags;
    public int order;
    // The transform applied to the group's content; null for none.
    public PathRecord clipPath;
    // The outline the group's content is clipped to; null for none.
    public ShapeFragment fragment;
    // The group this group sits in; null for a group of its own.
    public ShapeGroup owner;

    // Adds each of the items in order.
    public void addAll(Iterable<?> items) {
        for (Object item : items) {
            add(item);
        }
    }

    // A group placed like this one, holding the same items.
    public ShapeGroup copy() {
        ShapeGroup copy = new ShapeGroup();
        copy.flags = this.flags;
        copy.order = this.order;
        copy.clipPath = this.clipPath;
        copy.fragment = this.fragment;
        copy.owner = this.owner;
        copy.addAll(this);
        return copy;
    }

    // Where the group links to; null for none.
    public String link;
    // Drawn as one graphic instead of item by item.
    public boolean flattened;
    // The group's text runs right to left.
    public boolean rtl;
}
