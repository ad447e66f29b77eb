/*
 * A format rule whose kind adjusts inherited behaviour. Kind 0 also accepts nodes of type 35 whose
 * format has field code 25 and reports field code 29; kind 1 forbids children and is never top
 * level; other kinds keep the base answers.
 */
package app.layout;

public final class TypedRule extends FormatDefaults {
    public final int kind;

    public TypedRule(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accepts(Node2 node) {
        switch (kind) {
            default:
                return super.accepts(node);
            case 0:
                return super.accepts(node) ||
                        (node.getNodeType() == 35 &&
                                ((FormattedNode) node).format.getFieldCode() ==
                                        25);
        }
    }

    @Override
    public boolean allowsChildren() {
        switch (kind) {
            case 1:
                return false;
            default:
                // Children are refused when this is a LeafFormat.
                return !((Object) this instanceof LeafFormat);
        }
    }

    @Override
    public boolean isTopLevel() {
        switch (kind) {
            case 1:
                return false;
            default:
                return !((Object) this instanceof NestedFormat);
        }
    }

    @Override
    public final int getFieldCode() {
        switch (kind) {
            case 0:
                return 29;
            default:
                return 0;
        }
    }
}
