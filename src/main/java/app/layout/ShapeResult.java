package app.layout;

import app.text.ShapeGroup;

/**
 * A shape built for a legend key or a data point: the group that draws it, its width and height,
 * and the kind of shape (0 a plain drawing shape, 3 a connector).
 */
public class ShapeResult {
    public ShapeGroup group;
    public float width;
    public float height;
    public int kind;

    public ShapeResult(ShapeGroup group, float width, float height, int kind) {
        this.group = group;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    /** As a data label's formatting (DataLabel.getProps): its text body and shape properties. */
    public SectorBlockLine body;
    public LeaderLineList shapeProps;

    public ShapeResult(SectorBlockLine body, LeaderLineList shapeProps) {
        this.body = body == null ? new SectorBlockLine() : body;
        this.shapeProps = shapeProps == null ? new LeaderLineList() : shapeProps;
    }

    public Settings2 getBody() {
        return this.body.getBodyProperties();
    }

    public LeaderLineList getShapeProps() {
        return this.shapeProps;
    }

    /** A copy with its own text body and shape properties, so insets set on it leave the label's alone. */
    public ShapeResult copy() {
        return new ShapeResult(this.body.copy(), this.shapeProps.copy());
    }
}
