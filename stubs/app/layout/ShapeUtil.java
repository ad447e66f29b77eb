// Stand-in for the run-flag tests of ChartXmlWriter's table-border renderer (a renderer none of its users shows): no flag rotates or hides.
package app.layout;

public final class ShapeUtil {
    private ShapeUtil() {
    }

    public static boolean isRotated(int flags) {
        return false;
    }

    public static boolean isHidden(int flags) {
        return false;
    }
}
