/*
 * Builds a shadow copy of the shape tree it visits. Each item that has a fill or stroke, and each
 * picture, becomes a stroke-only copy in fillColor with width scale. When mode is 0 the copy is
 * wrapped by DiagramWriter.blurShape. Each result goes into the group on top of entryStack.
 * pushElement and popElement mirror the source nesting with emptied group copies, so everything
 * ends up under the root group pushed by the constructor.
 */
package app.layout;

import app.text.ColorValue;
import app.text.DrawItem;
import app.text.Item;
import app.text.LineStyle;
import app.text.ObjectStack;
import app.text.PictureShape;
import app.text.ShapeGroup;
import app.text.ShapeVisitor;

public final class OuterShadow extends ShapeVisitor {
    /**
     * Used both as the stroke width and as the blur amount.
     */
    public double scale;
    /**
     * 0 blurs each copy; any other value keeps the copies sharp.
     */
    public int mode = 0;

    public ColorValue fillColor;

    /**
     * The top of this stack is the group that receives new copies. It must never be popped empty.
     */
    public ObjectStack<ShapeGroup> entryStack = new ObjectStack<ShapeGroup>();

    @Override
    public final void visitRun(DrawItem item) {
        // nothing to shadow without a fill or a stroke
        if ((item.brush == null || item.brush.isEmpty())
                && (item.lineStyle == null || item.lineStyle.brush == null || item.lineStyle.brush.isEmpty())) {
            return;
        }

        DrawItem copy = item.copy();

        // The fill is dropped, so the shadow is drawn only as a thick outline in fillColor.
        copy.brush = null;
        copy.lineStyle = new LineStyle(fillColor, (float) scale);
        copy.lineStyle.joinType = 2;

        Item result = copy;
        if (mode == 0) {
            result = DiagramWriter.blurShape(copy, scale, fillColor);
        } else {
            result = copy;
        }

        topEntry().add(result);
    }

    @Override
    public final void visitText(PictureShape picture) {
        // A picture contributes only its geometry, which is stroked the same way as a run.
        DrawItem copy = new DrawItem(picture.getGeometry());

        copy.lineStyle = new LineStyle(fillColor, (float) scale);
        copy.lineStyle.joinType = 2;

        Item result = copy;
        if (mode == 0) {
            result = DiagramWriter.blurShape(copy, scale, fillColor);
        } else {
            result = copy;
        }
        topEntry().add(result);
    }

    public OuterShadow(double scale, ColorValue fillColor, int mode) {
        super(0);
        this.scale = scale;
        this.fillColor = fillColor;
        this.mode = mode;

        ShapeGroup group = new ShapeGroup();
        entryStack.push(group);
    }

    @Override
    public final void pushElement(ShapeGroup group) {
        // The group is copied without its owner and emptied. It is added to the current group and
        // then pushed, so the children visited next land inside it.
        ShapeGroup copy = (ShapeGroup) group.copy();
        copy.owner = null;
        copy.clear();
        topEntry().add(copy);
        entryStack.push(copy);
    }

    @Override
    public final void popElement(ShapeGroup group) {
        // This must pair with pushElement; an extra pop would lose the root group that topEntry
        // relies on.
        entryStack.pop();
    }

    public final ShapeGroup topEntry() {
        return entryStack.peek();
    }
}
