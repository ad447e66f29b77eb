package app.layout;

import app.text.HashUtil;
import java.util.Objects;

/**
 * A stop of a gradient fill: a colour at a position from 0 at the start to 1 at the end. Stops
 * sort by position.
 */
public class GradientItem implements Comparable<GradientItem> {
    public Properties color;
    public double position;

    public Properties getColor() {
        return this.color;
    }

    @Override
    public int compareTo(GradientItem other) {
        return Double.compare(this.position, other.position);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GradientItem)) {
            return false;
        }
        GradientItem other = (GradientItem) obj;
        return this.position == other.position && Objects.equals(this.color, other.color);
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(this.position) ^ Objects.hashCode(this.color);
    }
}
