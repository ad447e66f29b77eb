package app.text;

/** Packed points (x in the low half, y in the high half), under the names DataLabelLayout calls. */
public final class Points {
    private Points() {
    }

    public static long anchorPoint(float x, float y) {
        return ListUtil.packFloats(x, y);
    }

    public static float yOf(long point) {
        return ListUtil.highFloat(point);
    }
}
