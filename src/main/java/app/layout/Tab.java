package app.layout;

import app.font.FontUtils;

/**
 * A tab stop: its position in points, its alignment and its leader. Stops are keyed by the
 * position in twips. Alignment 0 is left and 7 clears the stop inherited at that position.
 */
public class Tab implements Cloneable {
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CLEAR = 7;

    public double positionValue;
    public int position;
    public int alignment;
    public int leader;
    public boolean clear;

    public Tab(double position, int alignment, int leader) {
        this.positionValue = position;
        this.position = FontUtils.toKey(position);
        this.alignment = alignment;
        this.leader = leader;
        this.clear = alignment == ALIGN_CLEAR;
    }

    public double getPositionValue() {
        return this.positionValue;
    }

    /** The position in points (TocField measures from the text's end to it). */
    public double getPosition() {
        return this.positionValue;
    }

    /** Whether the stop clears an inherited one (CellUtils adds a stop over a cleared one). */
    public boolean isCleared() {
        return this.clear;
    }

    /** A left-aligned stop without a leader. */
    public boolean isPlain() {
        return this.alignment == ALIGN_LEFT && this.leader == 0;
    }

    public boolean isSameAs(Tab other) {
        return other != null && this.position == other.position && this.alignment == other.alignment
            && this.leader == other.leader;
    }

    public Tab copy() {
        try {
            return (Tab) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
