// Stand-in for the DrawingML shape-property writer (fill, line, effect list, adjust values of a
// shape's spPr; a document saver's part none of its users shows): it writes nothing.
package app.layout;

public final class UnitWriter {
    private UnitWriter() {
    }

    public static void writeShapeFormat(String prefix, ShapeFormat format, WriteContext context) {
    }

    public static void writePrefixedFill(String prefix, FillBase fill, WriteContext context) {
    }

    public static void writeFill(FillBase fill, WriteContext context, boolean flagged) {
    }

    public static void writeLine(String name, StrokeFormat line, WriteContext context) {
    }

    public static void writeEffects(EffectList effects, WriteContext context, boolean flagged) {
    }

    public static void writeEffects(ItemList effects, WriteContext context, boolean flagged) {
    }

    public static void writeShapeFill(String prefix, DrawingObject shape, WriteContext context) {
    }

    public static void writeAdjustValues(Object values, XmlWriter writer, String name) {
    }

    public static void writeBlip(Object blip, WriteContext context, String name) {
    }
}
