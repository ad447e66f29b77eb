package app.text;

/**
 * Gathers the items a metafile's records draw into root, each under the transform and clip of
 * the drawing context at the time it is added. Items added in a row under the same transform and
 * clip share one group: current is that open group, and null starts a new one with the next item.
 */
public final class GroupBuilder {
    public final DrawingContext context;
    public final ShapeGroup root = new ShapeGroup();
    public ShapeGroup current;
    // The transform and clip the open group was made for.
    private PathRecord currentTransform;
    private ShapeFragment currentClip;

    public GroupBuilder(DrawingContext context) {
        this.context = context;
    }

    /** Adds the item, in world units, under the current transform and clip; null adds nothing. */
    public void add(Item item) {
        if (item == null) {
            return;
        }
        PathRecord transform = this.context.transform.getTransform();
        ShapeFragment clip = this.context.clip.path;
        if (this.current == null || this.currentTransform != transform || this.currentClip != clip) {
            ShapeGroup placed = new ShapeGroup();
            placed.clipPath = transform;
            addClipped(placed, clip);
            this.current = placed;
            this.currentTransform = transform;
            this.currentClip = clip;
        }
        this.current.add(item);
    }

    /**
     * Starts the drawing afresh: what was drawn is dropped and the area inside the clip is filled
     * with the colour.
     */
    public void clear(ColorValue color) {
        this.root.clear();
        this.current = null;
        DrawItem fill = DrawItem.rectangle(RegionConverter.INFINITE);
        fill.brush = new SolidFill(color);
        addClipped(fill, this.context.clip.path);
    }

    // Adds the item to root, inside a group clipped to the outline when there is one.
    private void addClipped(Object item, ShapeFragment clip) {
        if (clip == null) {
            this.root.add(item);
            return;
        }
        ShapeGroup clipped = new ShapeGroup();
        clipped.fragment = clip;
        clipped.add(item);
        this.root.add(clipped);
    }
}
