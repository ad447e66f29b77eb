// Stand-in for a shape reader of a chart's user shapes drawing part (a drawing reader none of its users shows): it passes over the element and reads no shape.
package app.layout;

public final class GroupShapeReader extends ChartReaderBase {
    private GroupShapeReader() {
    }

    public static DrawingShape readGroup(ReaderContext context) {
        skipSubtree(context.reader);
        return null;
    }
}
