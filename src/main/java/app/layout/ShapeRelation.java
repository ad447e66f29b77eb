package app.layout;

public final class ShapeRelation extends FormatDefaults
{

    @Override
    public final int getFieldCode()
    {
        return 10;
    }

    public final int getIntProperty()
    {
        // Unboxing throws NullPointerException if the attribute is absent, and ClassCastException
        // if it is not an Integer.
        return (Integer) this.getOwnValue(15460);
    }

    @Override
    public final boolean accepts(Node2 node)
    {
        // Casts to FormattedNode relying on kind 35, then accepts formatting field code 11 or 12.
        return node.getNodeType() == 35 && (((FormattedNode) node).format.getFieldCode() == 12 || ((FormattedNode) node).format.getFieldCode() == 11);
    }
}
