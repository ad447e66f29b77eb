/*
 * A shape record made with type code 61443. Its text handler is the shape record of its first
 * child, which must be a ShapeContainer.
 */
package app.layout;

public class ChartRecordHandler extends ShapeBase {
    public ChartRecordHandler() {
        super(61443);
    }
    public final ShapeData getTextHandler() {
        return ((ShapeContainer) records.get(0)).getShapeRecord();
    }
}
