package app.layout;

/**
 * A paragraph spacing given as a percentage (spcPct).
 */
public class PercentSpacing extends LineSpacing {
    public double value;

    public PercentSpacing(double value) {
        this.value = value;
    }
}
