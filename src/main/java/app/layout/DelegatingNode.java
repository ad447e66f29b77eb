/*
 * A wrapper node of kind 4 whose end parts come from the ends of its first and last wrapped nodes
 * and whose layout comes from the inherited buildLayout.
 */
package app.layout;

public final class DelegatingNode extends WrapperNode {
    @Override
    public final LayoutNode getFirstPart() {
        return first.getFirstPart();
    }

    @Override
    public final LayoutNode getLastPart() {
        return last.getLastPart();
    }


    public DelegatingNode(HyphenContext context) {
        super(context);
    }

    @Override
    public final int getNodeKind() {
        return 4;
    }

    @Override
    public final LineLayout createLayout(BoxInfo info) {
        return buildLayout(info);
    }
}
