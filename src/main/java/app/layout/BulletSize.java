package app.layout;

/**
 * The size of a paragraph's bullet: type 0 follows the text size, 1 is a size in points and 2 a
 * percentage of the text size (in thousandths of a percent).
 */
public class BulletSize {
    public double value;
    public int type;

    public BulletSize(double value, int type) {
        this.value = value;
        this.type = type;
    }
}
