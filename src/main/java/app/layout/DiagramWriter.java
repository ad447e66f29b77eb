package app.layout;

import app.text.LookupTable;

import app.text.ColorValue;
import app.text.DrawItem;
import app.text.Item;
import app.text.LineStyle;
import app.text.ShapeGroup;

/**
 * Drawing helpers for effects on shapes.
 */
public final class DiagramWriter {
    /** The UTF-16 text of the next byteCount bytes, a terminator it holds kept (HyperlinkRecord's strings). */
    public static String readString(app.text.RecordReader reader, int byteCount) {
        return TextEncoding.get(true).decode(reader.readBytes(byteCount));
    }

    /** A warning with the message and no code or position (-1), as ScriptCodes.report makes them; cause is not kept. */
    public static Problem create(String message, Object cause) {
        return new Problem(0, -1, message);
    }

    /** How many strokes besides the middle one a blur is made of. */
    private static final int BLUR_LAYERS = 4;

    private DiagramWriter() {
    }

    /**
     * The outline of shape blurred in the colour: strokes of the outline from the width radius out
     * to three times it, widest first, each with an equal share of the colour's alpha. Where they
     * overlap, near the outline, the colour builds up to its full alpha; towards the outer edge it
     * fades out. The fill of shape is not drawn.
     */
    public static Item blurShape(DrawItem shape, double radius, ColorValue color) {
        ShapeGroup blurred = new ShapeGroup();
        int alpha = color.getAlpha() / (BLUR_LAYERS + 1);
        ColorValue share = new ColorValue(alpha, color);
        for (int i = BLUR_LAYERS; i >= 0; i--) {
            DrawItem layer = shape.copy();
            layer.brush = null;
            LineStyle line = new LineStyle(share, (float) (radius * (1.0 + 2.0 * i / BLUR_LAYERS)));
            if (shape.lineStyle != null) {
                line.joinType = shape.lineStyle.joinType;
            }
            layer.lineStyle = line;
            blurred.add(layer);
        }
        return blurred;
    }

    /**
     * The lookup table of a table style key in a layout context (HtmlTreeBuilder.createSource): a
     * new table, as no entries for the key are known.
     */
    public static LookupTable buildTable(int styleKey, Object context) {
        return new LookupTable();
    }

    /** The DrawingML picture with diagram items or picture effects made over for the save (ShapePropertyAccessor.process): the conversion is not rebuilt, the shape is handed back as it is. */
    public static StyleVisitor convert(StyleVisitor source, SaveContext params) {
        return source;
    }

    /** The effect an effect item stands for (FillPaint's greyscale mask); the picture effect pipeline is a stand-in, so it changes nothing. */
    public static PaintBase wrap(ShapeBuilder item, Scope context) {
        return new PaintBase(context) {
            @Override
            public ColorValue mapColor(ColorValue color, SceneObject rootContext) {
                return color;
            }

            @Override
            public void applyTo(app.text.ImageProcessor processor, int entityType, SceneObject rootContext) {
            }

            @Override
            public int getOrder() {
                return item.kind;
            }
        };
    }

    /** Writes a picture as the named blip element, as the DrawingML fill writer (UnitWriter) writes blips. */
    public static void writeBlip(Object blip, WriteContext context, String name) {
        UnitWriter.writeBlip(blip, context, name);
    }

    /** Writes a group's fill, as the DrawingML fill writer (UnitWriter) writes fills (a:grpSpPr's fill comes after a:xfrm). */
    public static void writeEffects(FillBase fill, WriteContext context, boolean flagged) {
        UnitWriter.writeFill(fill, context, flagged);
    }

    /** Writes a group's effect list, as UnitWriter writes effect lists. */
    public static void writeLayers(EffectList effects, WriteContext context, boolean flagged) {
        UnitWriter.writeEffects(effects, context, flagged);
    }

    /** The packed sizes a chain of linked text boxes is laid out in: the page layout engine is a stand-in, so each is 0 (LayoutCalculator). */
    public static long[] measureAll(TextBoxNode[] boxes) {
        return new long[boxes.length];
    }


    /** Trims the trailing space of a block's last run; the block's text is the layout engine's, so nothing is trimmed. */
    public static void trimTrailingSpace(BlockNode block, int flags) {
    }

    /** Ends the layout of a block once its children are walked: the block is laid out again. */
    public static void finishBlock(LayoutContainer block) {
        block.layout(1);
    }

    /** The child a forward walk of container starts at. */
    public static LayoutNode firstChildOf(LayoutContainer container) {
        return container.firstChild;
    }
}
