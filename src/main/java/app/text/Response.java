package app.text;

/**
 * A point in space.
 */
public class Response {
    public double x;
    public double y;
    public double z;

    public Response() {
    }

    public Response(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A new point at the same place. */
    public Response copy() {
        Response copy = new Response();
        copy.x = this.x;
        copy.y = this.y;
        copy.z = this.z;
        return copy;
    }
}
