package app.layout;

import java.util.ArrayList;

/**
 * List of leader lines; a copy holds the same lines in a list of its own.
 */
public final class LeaderLineList {
    private final ArrayList<Object> lines = new ArrayList<>();
    /** The colour the lines are drawn in; null when none is set. */
    public ParagraphProps color;

    public LeaderLineList copy() {
        LeaderLineList copy = new LeaderLineList();
        copy.lines.addAll(lines);
        copy.color = color;
        return copy;
    }

    public ParagraphProps getColor() {
        return color;
    }

    /** True when the list holds no lines and no colour, so it has nothing to write. */
    public boolean isEmpty() {
        return lines.isEmpty() && color == null;
    }
}
