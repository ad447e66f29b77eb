// Stand-in for the picture effect pipeline (the recolouring, blur and other effects of a picture fill, a renderer none of its users shows): the settings the effects leave on a picture's processor; nothing draws with them.
package app.text;

public class EffectSettings {
    public BinaryWriter matrix;
    public float threshold;
    public PixelFilter fillColor;
    public HorizontalMetrics[] stops;

    public void setMatrix(BinaryWriter matrix) {
        this.matrix = matrix;
    }

    public void setStops(HorizontalMetrics[] stops) {
        this.stops = stops;
    }
}
