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
    public double scale;
    public int mode = 0;

    public ColorValue fillColor;

    public ObjectStack<ShapeGroup> entryStack = new ObjectStack<ShapeGroup>();

    @Override
    public final void visitRect(DrawItem item) {
        // nothing to shadow without a fill or a stroke
        if ((item.fillColor == null || item.fillColor.isEmpty())
                && (item.line == null || item.line.paint == null || item.line.paint.isEmpty())) {
            return;
        }

        // The copy drops the fill and is stroked in the shadow color with width scale; mode 0
        // blurs it, and other modes add it unblurred.
        DrawItem copy = item.duplicate();

        copy.fillColor = null;
        copy.line = new LineStyle(fillColor, (float) scale);
        copy.line.joinType = 2;

        Item result = copy;
        if (mode == 0) {
            result = DiagramWriter.blurShape(copy, scale, fillColor);
        } else {
            result = copy;
        }

        topEntry().add(result);
    }

    @Override
    public final void visitPlaceholder(PictureShape picture) {
        DrawItem copy = DrawItem.create(picture.getOutline());

        copy.line = new LineStyle(fillColor, (float) scale);
        copy.line.joinType = 2;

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

        // A root group is pushed so topEntry has a target before any onEnter.
        ShapeGroup group = new ShapeGroup();
        entryStack.push(group);
    }

    @Override
    public final void onEnter(ShapeGroup group) {
        // Adds an emptied, ownerless copy of the group and pushes it, so nested shapes keep their
        // grouping; onExit pops it.
        ShapeGroup copy = (ShapeGroup) group.copy();
        copy.owner = null;
        copy.items.clear();
        topEntry().add(copy);
        entryStack.push(copy);
    }

    @Override
    public final void onExit(ShapeGroup group) {
        entryStack.pop();
    }

    public final ShapeGroup topEntry() {
        return entryStack.peek();
    }
}
