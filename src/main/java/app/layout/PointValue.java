/*
 * Inline run carrying a point; copy duplicates both coordinates and the index, then copyTo carries
 * over the base state.
 */
package app.layout;

public final class PointValue extends TextRun2 {
    public int pointX;
    public int pointY;

    public PointValue(int pointX, int pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    public final InlineBox copy() {
        TextRun2 copy = new PointValue(this.pointX, this.pointY);
        copy.index = this.index;
        copyTo(copy);
        return copy;
    }
}
