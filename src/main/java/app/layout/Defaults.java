package app.layout;

/**
 * Fixed values and checks that several readers share.
 */
public class Defaults {
    /**
     * What stands between an entry's text and its page number in a table of contents or of
     * authorities unless a switch gives another: a tab.
     */
    public static final String SEPARATOR = "\t";

    /** Whether step is a move of one cell either way, the only steps AxisDirection makes. */
    public static boolean check(int step) {
        return step == 1 || step == -1;
    }
}
