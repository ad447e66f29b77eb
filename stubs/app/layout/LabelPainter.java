// Stand-in for the chart renderer (a renderer none of its users shows): paints the text of a chart's labels into a shape; it draws nothing.
package app.layout;

public class LabelPainter {
    /** The size the painted shapes are made at. */
    public float target;

    /** The scale the painted shapes are made at. */
    public double getTransform() {
        return 1.0;
    }

    public void drawText(ShapeResult shape, String text, Object format) {
    }
}
