// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the writer of the data model's lists and of the drawing's shape tree. It writes nothing.
package app.layout;

public final class DiagramDataWriter {
    private DiagramDataWriter() {
    }

    public static void writePointList(Object points, WriteContext context) {
    }

    public static void writeConnectionList(Object connections, WriteContext context) {
    }

    public static void writeBackground(Object background, WriteContext context) {
    }

    public static void writeWhole(Object whole, WriteContext context) {
    }

    public static void writeSampleData(String name, Object data, WriteContext context) {
    }

    public static void writeShapeTree(String name, ShapeTree tree, WriteContext context) {
    }
}
