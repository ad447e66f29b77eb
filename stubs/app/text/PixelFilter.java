// Stand-in for the picture effect pipeline (the recolouring, blur and other effects of a picture fill, a renderer none of its users shows): the colour a picture's pixels are matched against, within a tolerance.
package app.text;

public class PixelFilter {
    public ColorValue color;
    public int tolerance;

    public PixelFilter(ColorValue color, int tolerance) {
        this.color = color;
        this.tolerance = tolerance;
    }
}
