/*
 * Shape record fixed to type 0xF004, whose getShapeRecord fetches its ShapeData record through
 * getRecord.
 */
package app.layout;

public final class ShapeContainer extends ShapeBase {
    public ShapeContainer() {
        super(0xF004);
    }

    public final ShapeData getShapeRecord() {
        return (ShapeData) getRecord(ShapeData.class);
    }
}
