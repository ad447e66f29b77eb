// Stand-in for the run-flag test of ChartXmlWriter's table-border renderer (a renderer none of its users shows): whether any flag is set.
package app.layout;

public final class BitUtil {
    private BitUtil() {
    }

    public static boolean hasBits(int flags) {
        return flags != 0;
    }
}
