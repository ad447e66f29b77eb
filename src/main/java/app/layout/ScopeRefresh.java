package app.layout;

/**
 * A step of the copy of a field argument's content into the field's result (ChartLinkCommand):
 * the scope copied and whether it is taken whole.
 */
public class ScopeRefresh implements NodeTransform {
    public Change scope;
    public boolean inclusive;

    public ScopeRefresh(Change scope, boolean inclusive) {
        this.scope = scope;
        this.inclusive = inclusive;
    }

    /** Hands each copied node on as it is: the copy pipeline is a stand-in (LayoutHelper.copyContent). */
    @Override
    public Node2 evaluate(Node2 node, Node2 current, boolean deep, Options options) {
        return current;
    }
}
