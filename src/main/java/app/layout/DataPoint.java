package app.layout;

/**
 * A data point of a chart series: its index in the series, its position, and the leader lines
 * that carry its line format.
 */
public class DataPoint implements Cloneable {
    public int index;
    public double position;
    private LeaderLineList leaderLines;
    /** The format the point is drawn with; null for none. */
    public SeriesStyle format;

    public SeriesStyle getFormat() {
        return this.format;
    }

    /** How far the point's slice is pulled out of the pie, in percent of the radius (its explosion). */
    public int getOffsetPercent() {
        return this.format == null ? 0 : this.format.getExplosion();
    }

    public int index() {
        return this.index;
    }

    /** Where the point sits along its axis. */
    public double getPosition() {
        return this.position;
    }

    /** The value the point stands for; a point without a number of its own stands at its position. */
    public double getValue() {
        return this.position;
    }

    /** A point is missing when the entry is absent or holds no number. */
    public static boolean isMissing(DataPoint point) {
        return point == null || Double.isNaN(point.getValue());
    }

    /** The leader lines, created on first use. */
    public LeaderLineList getLeaderLines() {
        if (this.leaderLines == null)
            this.leaderLines = new LeaderLineList();
        return this.leaderLines;
    }

    /** A copy with leader lines of its own. */
    public DataPoint copy() {
        DataPoint copy;
        try {
            copy = (DataPoint) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.leaderLines != null)
            copy.leaderLines = this.leaderLines.copy();
        return copy;
    }
}
