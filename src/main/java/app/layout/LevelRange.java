package app.layout;

import app.text.Regex;

/**
 * A range of heading levels from first to last, as a TOC switch gives it ("1-3"); a range whose
 * first level is above its last holds no level.
 */
public class LevelRange {
    /** The form of a level range in a switch argument: two numbers joined by a hyphen. */
    public static final Regex PATTERN = new Regex("^\\s*(\\d+)\\s*-\\s*(\\d+)\\s*$", 0);

    public int first = 9;
    public int last = 1;

    /** Levels 1 to 9 are the heading levels. */
    public static boolean isValidLevel(int level) {
        return level >= 1 && level <= 9;
    }

    public boolean contains(int level) {
        return level >= this.first && level <= this.last;
    }
}
