package app.text;

/**
 * Applies the outline a drawn item is clipped to.
 */
public final class ItemClipper {
    private ItemClipper() {
    }

    /**
     * With apply set and a clip outline on the item, a group placed by the item's transform and
     * clipped to that outline, holding a copy of the item without either; otherwise the item
     * itself.
     */
    public static Object clip(DrawItem item, boolean apply) {
        if (!apply || item.fragment == null) {
            return item;
        }
        ShapeGroup group = new ShapeGroup();
        group.clipPath = item.clip;
        group.fragment = item.fragment;
        DrawItem copy = item.copy();
        copy.clip = null;
        copy.fragment = null;
        group.add(copy);
        return group;
    }
}
