package app.layout;

import app.text.DrawItem;
import app.text.FontStyle;
import app.text.ItemClipper;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.PathRecord;
import app.text.PictureShape;
import app.text.RenderTransform;
import app.text.ShapeGroup;
import app.text.ShapeNode;
import app.text.ShapeVisitor;
import app.text.SolidFill;
import app.text.TextShape;

public final class ShapeSink extends ShapeVisitor {
    public ShapeGroup result;
    public FontStyle style;
    public RenderTransform transform;
    public boolean clipOutput;

    public ShapeSink() {
        super(0);
    }

    @Override
    public final void beginGroup(ShapeGroup group) {
        if (this.result == null) {
            this.result = new ShapeGroup();
        } else {
            ShapeGroup child = new ShapeGroup();
            child.transform = group.transform;
            this.result.add(child);
            this.result = child;
        }

        this.result.properties = group.properties;
    }

    @Override
    public final void endGroup(ShapeGroup group) {
        ShapeNode parent = this.result.parent;
        // The root is never left, so after a full traversal result is the root group.
        if (parent != null) {
            this.result = (ShapeGroup) parent;
        }

    }

    @Override
    public final void visitPicture(PictureShape picture) {
        this.result.add(picture);
    }

    // Turns text into glyph outlines.
    @Override
    public final void visitText(TextShape shape) {
        if (!shape.hidden) {
            TextGlyphBuilder builder = new TextGlyphBuilder(shape.font, new LineStyle(shape.color, 1.0F), new SolidFill(shape.color), this.style, this.transform);
            String text = shape.text;
            // x comes from the low 32 bits of the packed origin. The ascent is added to y so that
            // the origin marks the top of the text, not its baseline.
            float x = Float.intBitsToFloat((int) shape.getOrigin());
            float y = ListUtil.highFloat(shape.getOrigin());
            DrawItem[] items = builder.layoutGlyphs(text, ListUtil.packPoint(x, shape.font.getAscent() + y), 1.0F, 2, 0.0F, 0.0F, false, true, false);

            for (int i = 0; i < items.length; ++i) {
                // Each item is copied before its stroke, fill and path are changed. An empty
                // outline colour gives no stroke and an empty text colour gives no fill, replacing
                // the builder's own styles.
                DrawItem item = items[i].copy();
                boolean noOutline = shape.outlineColor.isEmpty();
                SolidFill fill = null;
                item.stroke = noOutline ? null : new LineStyle(shape.outlineColor, 1.0F);
                if (!shape.color.isEmpty()) {
                    fill = new SolidFill(shape.color);
                }

                item.fill = fill;
                PathRecord matrix = shape.matrix;
                if (matrix != null) {
                    item.path.transform(matrix);
                }

                this.result.add(item);
            }

        }
    }

    @Override
    public final void visitItem(DrawItem item) {
        // Plain items are clipped here; pictures and glyph items are added without clipping.
        this.result.add(ItemClipper.clip(item, this.clipOutput));
    }

    public static ShapeGroup applyTo(ShapeGroup group, FontStyle style, RenderTransform transform) {
        ShapeSink sink = new ShapeSink();
        sink.style = style;
        sink.transform = transform;
        sink.clipOutput = true;
        group.accept(sink);
        return sink.result;
    }
}
