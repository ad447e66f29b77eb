package app.layout;

/**
 * Fixed values and checks that several readers share.
 */
public class Defaults {
    /** Whether step is a move of one cell either way, the only steps AxisDirection makes. */
    public static boolean check(int step) {
        return step == 1 || step == -1;
    }
}
