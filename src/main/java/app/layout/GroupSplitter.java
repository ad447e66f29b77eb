package app.layout;

import app.text.ShapeGroup;

/**
 * Splits a group of shapes by a flag of its groups (TextProps splits the content it puts effects
 * on at flag 32768).
 */
public final class GroupSplitter {
    private GroupSplitter() {
    }

    /**
     * Two groups with the settings of group: first its items that are groups carrying the flag,
     * then all its other items, each in their order.
     */
    public static ShapeGroup[] split(ShapeGroup group, int flag) {
        ShapeGroup head = new ShapeGroup();
        ShapeGroup tail = new ShapeGroup();
        head.setProperties(group);
        tail.setProperties(group);
        for (Object item : group) {
            if (item instanceof ShapeGroup && (((ShapeGroup) item).flags & flag) != 0) {
                head.add(item);
            } else {
                tail.add(item);
            }
        }
        return new ShapeGroup[] {head, tail};
    }
}
