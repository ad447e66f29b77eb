package app.layout;

public class ChartRecordHandler extends RecordHandler {
    public ChartRecordHandler() {
        super(61443);
    }
    public final TextHandler getTextHandler() {
        // Expects the first child to be a ShapeContainer. Any other child type fails the cast.
        return ((ShapeContainer) children.getChild(0)).getShapeRecord();
    }
}
