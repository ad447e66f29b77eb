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
        return (Integer) this.getAttribute(15460);
    }

    @Override
    public final boolean matchesNode(ElementNode node)
    {
        // Casts to StyleNode relying on kind 35, then accepts formatting field code 11 or 12.
        return node.getKind() == 35 && (((StyleNode) node).formatting.getFieldCode() == 12 || ((StyleNode) node).formatting.getFieldCode() == 11);
    }
}
