package app.layout;

/** Fill categories (FillBase.getCategory) as drawing fill types (the VML/binary fillType codes). */
public final class FillKind {
    private FillKind() {
    }

    /** Solid 0, pattern 1, picture 3, gradient 7 (shade scale); no fill and others 0. */
    public static int fromType(int category) {
        switch (category) {
            case 4:
                return 1;
            case 0:
                return 3;
            case 1:
                return 7;
            default:
                return 0;
        }
    }
}
