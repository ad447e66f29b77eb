package app.text;

/**
 * A rectangle in whole thousandths of a unit, by its four edges.
 */
public class EmuRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public EmuRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
