package core;

/** The offset a shape group is drawn at (PlotLayout moves a chart's root group to its bounds with it). */
public class Offset {
    public float x;
    public float y;

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
