package app.text;

import app.font.PathUtils;

/**
 * Measures the area the items of a group cover on the page, each placed by the transforms of
 * the groups it sits in. With strokeWidths, outlines grow by half their line width; with
 * clipped, a group's content is cut to the bounds of its clip outline.
 */
public final class BoundsCalculator {
    private final boolean strokeWidths;
    private final boolean clipped;

    public BoundsCalculator(boolean strokeWidths, boolean clipped) {
        this.strokeWidths = strokeWidths;
        this.clipped = clipped;
    }

    /** The bounds of the group's items; an empty rectangle at the origin when it has none. */
    public Bounds measure(ShapeGroup group) {
        Bounds bounds = measureGroup(group, null);
        return bounds != null ? bounds : new Bounds();
    }

    /** The bounds of one drawn item; an empty rectangle at the origin when it has no outline. */
    public Bounds measure(DrawItem item) {
        Bounds bounds = measureItem(item, null);
        return bounds != null ? bounds : new Bounds();
    }

    /** The bounds of a node of a shape tree: a group's items, or the region a search node's key marks. */
    public Bounds computeBounds(LayoutNode node) {
        if (node instanceof ShapeGroup) {
            return measure((ShapeGroup) node);
        }
        TextSearchKey key = node instanceof SearchNode ? ((SearchNode) node).key : null;
        return key != null && key.bounds instanceof Bounds ? (Bounds) key.bounds : new Bounds();
    }

    private Bounds measureGroup(ShapeGroup group, PathRecord outer) {
        PathRecord transform = combine(group.clipPath, outer);
        Bounds result = null;
        for (Object item : group) {
            result = union(result, measureItem(item, transform));
        }
        if (this.clipped && result != null && PackedSize.isValid(group.fragment)) {
            result = Bounds.intersect(result, place(group.fragment.getBounds(), transform));
        }
        return result;
    }

    private Bounds measureItem(Object item, PathRecord transform) {
        if (item instanceof ShapeGroup) {
            return measureGroup((ShapeGroup) item, transform);
        }
        if (item instanceof DrawItem) {
            DrawItem drawItem = (DrawItem) item;
            if (drawItem.geometry.paths.isEmpty()) {
                return null;
            }
            Bounds bounds = drawItem.geometry.getBounds();
            if (this.strokeWidths && drawItem.lineStyle != null) {
                float half = drawItem.lineStyle.width / 2;
                bounds = new Bounds(bounds.x - half, bounds.y - half, bounds.width + 2 * half, bounds.height + 2 * half);
            }
            return place(bounds, combine(drawItem.clip, transform));
        }
        if (item instanceof TextRun) {
            TextRun text = (TextRun) item;
            if (!NameFilter.isNonEmpty(text.text)) {
                return null;
            }
            Bounds bounds = new Bounds(text.getLeft(), text.getTop(), text.getWidth(), text.font.getLineHeight());
            return place(bounds, combine(text.transform, transform));
        }
        if (item instanceof PictureShape) {
            return place(((PictureShape) item).getBounds(), transform);
        }
        return null;
    }

    // The inner transform applied first, then the outer one.
    private static PathRecord combine(PathRecord inner, PathRecord outer) {
        if (inner == null) {
            return outer;
        }
        if (outer == null) {
            return inner;
        }
        PathRecord combined = inner.copy();
        combined.multiply(outer, 1);
        return combined;
    }

    private static Bounds place(Bounds bounds, PathRecord transform) {
        return transform == null ? bounds : PathUtils.applyRectTransform(bounds, transform);
    }

    private static Bounds union(Bounds a, Bounds b) {
        if (a == null) {
            return b;
        }
        return b == null ? a : Bounds.union(a, b);
    }
}
