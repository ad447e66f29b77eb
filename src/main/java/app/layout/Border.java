package app.layout;

import app.text.Bounds;
import app.text.HashUtil;

/**
 * A rectangle relative to another: each edge is a fraction of the other's width or height,
 * measured inward from the matching edge (0.1 on the left starts a tenth of the width in).
 */
public class Border {
    public double left;
    public double top;
    public double right;
    public double bottom;

    public double getLeft() {
        return this.left;
    }

    public double getTop() {
        return this.top;
    }

    public double getRight() {
        return this.right;
    }

    public double getBottom() {
        return this.bottom;
    }

    public Border copy() {
        Border copy = new Border();
        copy.left = this.left;
        copy.top = this.top;
        copy.right = this.right;
        copy.bottom = this.bottom;
        return copy;
    }

    /** The rectangle within bounds that the edges describe. */
    public Bounds apply(Bounds bounds) {
        float x = (float) (bounds.x + bounds.width * this.left);
        float y = (float) (bounds.y + bounds.height * this.top);
        float right = (float) (bounds.x + bounds.width - bounds.width * this.right);
        float bottom = (float) (bounds.y + bounds.height - bounds.height * this.bottom);
        return Bounds.fromPoints(x, y, right, bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Border)) {
            return false;
        }
        Border other = (Border) obj;
        return this.left == other.left && this.top == other.top && this.right == other.right && this.bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(this.left) ^ HashUtil.hash(this.top) * 31 ^ HashUtil.hash(this.right) * 961 ^ HashUtil.hash(this.bottom) * 29791;
    }
}
