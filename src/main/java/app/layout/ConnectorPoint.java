package app.layout;

/**
 * A point of a drawing shape's vertex list (the line end points, the wrap polygon), each
 * coordinate in the shape's geometry space.
 */
public class ConnectorPoint {
    public final Value x;
    public final Value y;

    public ConnectorPoint(int x, int y) {
        this.x = new Value(x);
        this.y = new Value(y);
    }

    /** One coordinate of a point. */
    public static final class Value {
        public int value;

        public Value(int value) {
            this.value = value;
        }
    }
}
