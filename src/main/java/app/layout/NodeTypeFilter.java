/*
 * A filter that widens the base FormatDefaults match: each variant also admits certain kind 35
 * field codes and reports its own field code.
 */
package app.layout;

public final class NodeTypeFilter extends FormatDefaults {
    public final int variant;

    public NodeTypeFilter(int variant) {
        this.variant = variant;
    }

    /**
     * Each variant accepts what the base filter matches. It also accepts kind 35 FormattedNodes with
     * field type 16 (variant 0), 24 or 25 (variant 1), or 14 (any other variant).
     */
    @Override
    public final boolean accepts(Node2 node) {
        switch (this.variant) {
            case 0:
                if (!super.accepts(node)
                        && (node.getNodeType() != 35 || ((FormattedNode) node).format.getFieldCode() != 16)) {
                    return false;
                }
                return true;
            case 1:
                if (!super.accepts(node)) {
                    return (node.getNodeType() == 35
                            && (((FormattedNode) node).format.getFieldCode() == 24 || ((FormattedNode) node).format.getFieldCode() == 25));
                }
                return true;
            default:
                if (!super.accepts(node)
                        && (node.getNodeType() != 35 || ((FormattedNode) node).format.getFieldCode() != 14)) {
                    return false;
                }
                return true;
        }
    }

    /**
     * Variant 0 reports 18, variant 1 reports 26 and any other variant reports 13; these differ
     * from the codes accepts admits, so variant 0 admits 16 but reports 18.
     */
    @Override
    public final int getFieldCode() {
        switch (this.variant) {
            case 0:
                return 18;
            case 1:
                return 26;
            default:
                return 13;
        }
    }
}
