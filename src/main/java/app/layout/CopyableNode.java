/*
 * A style node carrying an index that duplicates itself through clone, and cloneNode hands back
 * that copy.
 */
package app.layout;

import app.core.StyleFlags;

public class CopyableNode extends StyleNode2 implements CopyableItem, Cloneable
{
    public CopyableNode(int index, String name, StyleFlags attributes)
    {
        super(name, attributes);
        this.index = index;
    }

    @Override
    @Deprecated
    public boolean isEmpty()
    {
        return false;
    }

    @Override
    public CopyableItem cloneNode()
    {
        return this.copy();
    }

    public final CopyableNode copy()
    {
        try
        {
            return (CopyableNode)this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Rethrown unchecked so neither copy nor cloneNode has to declare the checked clone
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public int index;
}
