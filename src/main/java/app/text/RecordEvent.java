package app.text;

/**
 * A cubic Bezier curve from start to end with two control points, each a packed point (x as float
 * bits in the low 32 bits, y in the high 32 bits).
 */
public class RecordEvent extends GeometryElement {
    public long start;
    public long control1;
    public long control2;
    public long end;

    public RecordEvent(long start, long control1, long control2, long end) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
    }

    @Override
    public boolean accept(RecordHandler handler) {
        return handler.onRecord(this);
    }
}
