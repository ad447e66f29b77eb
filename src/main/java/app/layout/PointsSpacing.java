package app.layout;

/**
 * A paragraph spacing given in hundredths of a point (spcPts).
 */
public class PointsSpacing extends LineSpacing {
    public IntValue size;

    public PointsSpacing(IntValue size) {
        this.size = size;
    }
}
