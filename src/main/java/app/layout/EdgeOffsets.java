package app.layout;

/** How far a line of the given width reaches past each edge of its shape (left, top, right, bottom): half its width. */
public final class EdgeOffsets {
    private EdgeOffsets() {
    }

    public static int[] compute(double width) {
        int half = (int) Math.round(width / 2.0);
        return new int[] {half, half, half, half};
    }
}
