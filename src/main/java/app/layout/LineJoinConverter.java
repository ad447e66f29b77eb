package app.layout;

/**
 * A line's join code (bevel 0, miter 1, round 2, as OutlineParser stores it) as the stroker's join
 * type (bevel 0, round 1, miter 2, as Stroker.joinPoints reads it).
 */
public final class LineJoinConverter {
    private LineJoinConverter() {
    }

    public static int convert(int join) {
        switch (join) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }
}
