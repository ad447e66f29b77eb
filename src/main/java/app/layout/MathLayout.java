package app.layout;

import app.text.Bounds;
import java.util.ArrayList;

/**
 * A box of a math layout tree, made for one math node. Its children are lined up from left to
 * right when it is measured.
 */
public class MathLayout {
    public MathLayoutContext run;
    public StyleNode style;
    /** The box this one was added to; null for the top box. */
    public MathLayout owner;
    public ArrayList<MathLayout> children = new ArrayList<MathLayout>();
    /** Position in the owner and size; set when the box is measured and placed. */
    public Bounds bounds = Bounds.EMPTY;
    /** Room kept after the box when it stands in a column of a grid. */
    public float gap;
    /** Distance from the top of the box to its baseline. */
    public float baseline;

    public MathLayout(MathLayoutContext run, StyleNode style) {
        this.run = run;
        this.style = style;
    }

    public void addChild(MathLayout child) {
        child.owner = this;
        this.children.add(child);
    }

    /**
     * Measures the children and puts them side by side from the left edge, each at the top; the
     * box is as wide as all of them and as high as the highest.
     */
    public void measure() {
        float x = 0.0f;
        float height = 0.0f;
        for (MathLayout child : this.children) {
            child.measure();
            child.bounds = new Bounds(x, 0.0f, child.bounds.width, child.bounds.height);
            x += child.bounds.width;
            height = Math.max(height, child.bounds.height);
        }
        this.bounds = new Bounds(this.bounds.x, this.bounds.y, x, height);
    }
}
