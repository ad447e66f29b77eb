/*
 * Base visitor that paints a ShapeGroup tree through a ShapePainter the subclass supplies.
 * beginPaint creates the painter and a fresh fillPath, then walks the tree. pushElement records
 * each group's clip and makes that group current. visitRun and visitText set the painter's fill
 * and line style, then draw. Geometry callbacks pass point batches to the painter. popElement
 * calls the subclass's paintContents when dirty is false.
 */
package app.layout;

import app.text.BatchEvent;
import app.text.Bounds;
import app.text.BoundsCalculator;
import app.text.DrawItem;
import app.text.Brush;
import app.text.GeometryPath;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.PathRecord;
import app.text.PictureShape;
import app.text.RecordEvent;
import app.text.RecordHandler;
import app.text.RecordList;
import app.text.ShapeGroup;
import app.text.ShapeVisitor;
import app.text.ImageBrush;

public abstract class PaintTask extends ShapeVisitor implements RecordHandler {
	public int index;
	public PathRecord pathBounds;
	public PathRecord hullBounds;
	public ShapeGroup strokePath;
	public ShapeGroup fillPath;
	public ShapeProperties owner;
	public ShapePainter painter;
	/**
	 * visitRun and visitText clear this before drawing; popElement checks it.
	 */
	public boolean dirty;
	public boolean useAlpha;
	public boolean clipped;

    public PaintTask(ShapeProperties owner, int index) {
        super(0);
        this.pathBounds = new PathRecord();
        this.owner = owner;
        this.index = index;
        this.hullBounds = new PathRecord();
        // Initialised once from the owner's offsetY and scaleX, then given every batch in onBatch.
        this.hullBounds.init(this.owner.offsetY, this.owner.scaleX);
    }

    @Override
    public final boolean onRecord(final RecordEvent recordEvent) {
        return true;
    }

    @Override
    public final boolean reset(final GeometryPath geometry) {
        // Records per geometry path whether its batches are drawn with alpha.
        this.useAlpha = geometry.alpha;
        return true;
    }

    @Override
    public final boolean onEnd(final GeometryPath geometry) {
        return true;
    }

    @Override
    public final boolean onBatch(final BatchEvent batchEvent) {
        // Each batch is applied to hullBounds before its points are drawn, so hullBounds sees
        // every batch the task draws.
        batchEvent.apply(this.hullBounds);
        this.painter.drawPath(batchEvent.points, this.useAlpha);
        return true;
    }

    @Override
    public void pushElement(final ShapeGroup group) {
        if (group.clipPath != null) {
            // Each clipped group's clip path is multiplied into pathBounds.
            this.pathBounds.multiply(group.clipPath, 1);
        }
        this.strokePath = group;
    }

    @Override
    public void popElement(final ShapeGroup shapeGroup) {
        if (!this.dirty) {
            this.paintContents();
        }
    }

    @Override
    public void visitRun(final DrawItem item) {
        this.dirty = false;
        final ShapePainter painter = this.painter;
        final Brush paint = item.brush;
        final ShapeGroup path = this.strokePath;
        final int index = this.index;
        // An image brush that isn't fixed is resolved against the measured bounds of the current
        // group and this task's index. Any other brush is used as given.
        painter.fill = ((paint instanceof ImageBrush && !((ImageBrush)paint).fixed) ? FillResolver.resolve(paint, new BoundsCalculator(false, false).measure(path), index) : paint);
        final ShapePainter painter2 = this.painter;
        final LineStyle lineStyle = painter2.lineStyle = item.lineStyle;
        painter2.prepare(this.owner.left, lineStyle, item.brush);
        // Visiting the geometry calls back into reset and onBatch on this task, and the points are
        // drawn there.
        item.geometry.accept(this);
    }

    @Override
    public final void visitText(final PictureShape picture) {
        this.dirty = false;
        // A picture is drawn as an image brush covering its bounds rectangle, with no line style.
        this.painter.fill = FillResolver.resolve(new ImageBrush(picture.data, 4), picture.getBounds(), this.index);
        this.painter.prepare(this.owner.left, null, null);
        final ShapePainter painter = this.painter;
        final Bounds box = picture.getBounds();
        final RecordList outline = new RecordList();
        // The outline runs (x, y), (right, y), (right, bottom), (x, bottom), and is drawn without
        // alpha.
        outline.add(ListUtil.packFloats(box.x, box.y));
        outline.add(ListUtil.packFloats(box.getRight(), box.y));
        outline.add(ListUtil.packFloats(box.getRight(), box.getBottom()));
        outline.add(ListUtil.packFloats(box.x, box.getBottom()));
        painter.drawPath(outline, false);
    }

    /**
     * Must run before any visit, because it creates the painter the callbacks use. Returns the
     * fillPath made for this pass.
     */
    public final ShapeGroup beginPaint(final ShapeGroup shapeGroup, final boolean clipped) {
        this.clipped = clipped;
        this.painter = this.createPainter();
        this.fillPath = new ShapeGroup();
        shapeGroup.accept(this);
        return this.fillPath;
    }

    public abstract ShapePainter createPainter();

    public abstract void paintContents();
}
