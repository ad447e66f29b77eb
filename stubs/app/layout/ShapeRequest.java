// Stand-in for the chart renderer's request for a legend shape (its size and scale), a renderer part none of its users shows.
package app.layout;

public class ShapeRequest {
    public float frame;
    public double scale;

    public double origin() {
        return scale;
    }
}
