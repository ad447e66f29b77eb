package app.layout;

import java.util.ArrayList;

/**
 * A math run among the runs of a drawing's paragraph (a:m, written inside a14:m): its math layout,
 * its math properties and the runs inside it.
 */
public class MathNode extends StyleHolder {
    public MathLayout math;
    /** Whether the run is written inside an a14:m element, which declares the math namespaces. */
    public boolean needsWrapper;
    public Object mathProperties;
    public ArrayList<StyleHolder> runs = new ArrayList<>();
    /** Set once the run's content has been read. */
    public boolean complete;

    public MathNode(MathLayout math) {
        this.math = math;
    }
}
