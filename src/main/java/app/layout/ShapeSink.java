/*
 * Visitor that rebuilds a ShapeGroup tree. Push and pop events mirror the visited group nesting by
 * creating and leaving child groups. Text runs become glyph outline items, pictures are added
 * unchanged, and other draw items are passed through ItemClipper. applyTo is the entry point: it
 * builds a sink with clipping on, runs group.accept and returns the root group.
 */
package app.layout;

import app.text.DrawItem;
import app.text.ErrorHandler;
import app.text.ItemClipper;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.PathRecord;
import app.text.PictureShape;
import app.text.ShapeGroup;
import app.text.ShapeVisitor;
import app.text.SolidFill;
import app.text.TextRun;
import app.text.UnitConverter;
import common.FontResolver;

public final class ShapeSink extends ShapeVisitor {
    public ShapeGroup result;
    public FontResolver style;
    public ErrorHandler transform;
    public boolean clipOutput;

    public ShapeSink() {
        super(0);
    }

    @Override
    public final void pushElement(ShapeGroup group) {
        // The first push creates the root without copying a clip path. Later pushes copy the
        // visited group's clip path into a new child and make that child current.
        if (this.result == null) {
            this.result = new ShapeGroup();
        } else {
            ShapeGroup child = new ShapeGroup();
            child.clipPath = group.clipPath;
            this.result.add(child);
            this.result = child;
        }

        this.result.setProperties(group);
    }

    @Override
    public final void popElement(ShapeGroup group) {
        ShapeGroup parent = this.result.owner;
        // Popping at the root leaves result on the root, so it still holds the root once the
        // traversal ends.
        if (parent != null) {
            this.result = (ShapeGroup) parent;
        }

    }

    @Override
    public final void visitText(PictureShape picture) {
        this.result.add(picture);
    }

    // Turns text into glyph outlines.
    @Override
    public final void visitText(TextRun shape) {
        // Invisible runs produce no items.
        if (!shape.invisible) {
            TextGlyphBuilder builder = new TextGlyphBuilder(shape.font, new LineStyle(shape.color, 1.0F), new SolidFill(shape.color), this.style, this.transform);
            String text = shape.text;
            // origin packs x in the low 32 bits and y in the high 32 bits as float bits.
            float x = Float.intBitsToFloat((int) shape.origin);
            float y = ListUtil.highFloat(shape.origin);
            // The y position passed in is y plus the font ascent.
            DrawItem[] items = builder.layoutGlyphs(text, UnitConverter.pack(x, shape.font.getAscent() + y), 1.0F, 2, 0.0F, 0.0F, false, true, false);

            for (int i = 0; i < items.length; ++i) {
                // Each item is copied before its styles are replaced. An empty altColor gives no
                // outline and an empty color gives no fill.
                DrawItem item = items[i].copy();
                boolean noOutline = shape.altColor.isEmpty();
                SolidFill fill = null;
                item.lineStyle = noOutline ? null : new LineStyle(shape.altColor, 1.0F);
                if (!shape.color.isEmpty()) {
                    fill = new SolidFill(shape.color);
                }

                item.brush = fill;
                PathRecord matrix = shape.transform;
                if (matrix != null) {
                    // The run's transform, if any, is applied to each copied item's geometry.
                    item.geometry.transform(matrix);
                }

                this.result.add(item);
            }

        }
    }

    @Override
    public final void visitRun(DrawItem item) {
        this.result.add(ItemClipper.clip(item, this.clipOutput));
    }

    public static ShapeGroup applyTo(ShapeGroup group, FontResolver style, ErrorHandler transform) {
        ShapeSink sink = new ShapeSink();
        sink.style = style;
        sink.transform = transform;
        sink.clipOutput = true;
        group.accept(sink);
        return sink.result;
    }
}
