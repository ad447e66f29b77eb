package app.layout;

import app.text.TableTagSet;

/** The ruby alignments of ST_RubyAlign (ECMA-376 part 1, 17.18.77), by their codes 0 to 5. */
public final class RubyAlignNames {
    private RubyAlignNames() {
    }

    public static final TableTagSet keywords = new TableTagSet("center", "distributeLetter", "distributeSpace", "left", "right", "rightVertical");
}
