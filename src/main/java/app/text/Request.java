package app.text;

/**
 * A direction in space, such as the normal of a face.
 */
public class Request {
    public double x;
    public double y;
    public double z;

    public Request() {
    }

    public Request(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Whether the other direction is this one, component by component. */
    public boolean matches(Request other) {
        return this.x == other.x && this.y == other.y && this.z == other.z;
    }

    /** Scales the direction to length 1; a zero direction is left as it is. */
    public void normalize() {
        double length = Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
        if (length == 0.0) {
            return;
        }
        this.x /= length;
        this.y /= length;
        this.z /= length;
    }
}
