/*
 * A sized node of type 16; visiting calls visitMarkR and passes its answer through
 * Node2.continueVisit.
 */
package app.layout;

public class SpacingProperty extends SizedNode {
    public SpacingProperty(ContextSettings context, int descent, int ascent) {
        super(context, descent, ascent);
    }

    @Override
    public boolean accept(FlaggedNode flaggedNode) {
        return Node2.continueVisit(flaggedNode.visitMarkR(this));
    }

    @Override
    public int getNodeType() {
        return 16;
    }
}
