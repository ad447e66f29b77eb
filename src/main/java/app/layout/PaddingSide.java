package app.layout;

/** The padding of one side of a paragraph, in points, and whether it is automatic. */
public class PaddingSide {
    public double value;
    public boolean auto;

    public void set(double value, boolean auto) {
        this.value = value;
        this.auto = auto;
    }
}
