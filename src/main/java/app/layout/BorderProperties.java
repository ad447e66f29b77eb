/*
 * Holds optional inset values for the four sides of a box and writes the sides that are set into a
 * NodeBuffer. Each side keeps a value and a has-flag, and a setter always raises the flag. writeTo
 * emits only the flagged sides, under keys built from the prefix. rotated builds a new instance
 * through the subclass's createInstance and moves values and flags between sides.
 */
package app.layout;

public abstract class BorderProperties {
    public boolean hasLeft;
    public boolean hasTop;
    public boolean hasRight;
    public boolean hasBottom;
    public String prefix;

    public double top;
    public double left;
    public double right;
    public double bottom;

    /**
     * Writes in a fixed order: top, right, bottom, left. A side whose flag is false is skipped
     * even if its value is non-zero. With prefix "margin-" the keys are "margin-top" and so on.
     */
    public final void writeTo(NodeBuffer buffer) {
        if (this.hasTop) {
            buffer.writeNumber(this.prefix + "top", this.top, 4);
        }

        if (this.hasRight) {
            buffer.writeNumber(this.prefix + "right", this.right, 4);
        }

        if (this.hasBottom) {
            buffer.writeNumber(this.prefix + "bottom", this.bottom, 4);
        }

        if (this.hasLeft) {
            buffer.writeNumber(this.prefix + "left", this.left, 4);
        }
    }

    public final void setLeft(double val) {
        this.left = val;
        this.hasLeft = true;
    }

    public final void setBottom(double val) {
        this.bottom = val;
        this.hasBottom = true;
    }

    public final void setTop(double val) {
        this.top = val;
        this.hasTop = true;
    }

    public final void setRight(double val) {
        this.right = val;
        this.hasRight = true;
    }

    // Returns a new instance with the sides remapped for the given rotation; flip mirrors the mapping.
    public final BorderProperties rotated(int rotation, boolean flip) {
        BorderProperties result = (BorderProperties) this.createInstance();

        // For rotation 0 without flip, or any rotation other than 0, 1 or 2, no side is copied
        // here, so the result is whatever createInstance returned.
        switch (rotation) {
            case 0:
                if (flip) {
                    result.setRight(this.left);
                    // setRight has just raised the flag, so this line puts back the source's own
                    // flag. An unset left side then stays unset on the right after mirroring.
                    result.hasRight = this.hasLeft;
                    result.setLeft(this.right);
                    result.hasLeft = this.hasRight;
                }
                break;

            case 1:
            case 2:
                // Rotations 1 and 2 share one mapping: top takes left (right when flipped), right
                // takes top, bottom takes right (left when flipped), and left takes bottom. Each
                // flag follows its value.
                result.setTop(flip ? this.right : this.left);
                result.hasTop = flip ? this.hasRight : this.hasLeft;
                result.setRight(this.top);
                result.hasRight = this.hasTop;
                result.setBottom(flip ? this.left : this.right);
                result.hasBottom = flip ? this.hasLeft : this.hasRight;
                result.setLeft(this.bottom);
                result.hasLeft = this.hasBottom;
                break;
        }

        return result;
    }

    /**
     * Copies the prefix and all four value/flag pairs field by field.
     */
    public BorderProperties(BorderProperties other) {
        this.prefix = other.prefix;
        this.top = other.top;
        this.hasTop = other.hasTop;
        this.right = other.right;
        this.hasRight = other.hasRight;
        this.bottom = other.bottom;
        this.hasBottom = other.hasBottom;
        this.left = other.left;
        this.hasLeft = other.hasLeft;
    }

    public abstract Object createInstance();

    public BorderProperties(String prefix) {
        this.prefix = prefix;
    }
}
