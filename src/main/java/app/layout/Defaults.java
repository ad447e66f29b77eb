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

    /** The mode a ViewHolder is made with by default (Factory): its plane test, as every mode but 1 takes. */
    public static final int STANDARD = 0;

    /** Whether step is a move of one cell either way, the only steps AxisDirection makes. */
    public static boolean check(int step) {
        return step == 1 || step == -1;
    }
}
