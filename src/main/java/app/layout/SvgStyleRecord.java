package app.layout;

import app.core.TypedNode;
import app.text.KeyedList;

/**
 * Node record holding a kind, a value and a local name. As a drawing element's non-visual record
 * (cNvPr) these are its id, name and description, with its hidden flag, its click and hover
 * hyperlinks and its extensions.
 */
public final class SvgStyleRecord extends TypedNode implements Cloneable
{
    public boolean selected;

    public String localName;

    public String value;

    public LinkData primaryStyle;

    public LinkData secondaryStyle;

    public KeyedList<Extension> children;

    public int kind;

    public String prefix;

    public SvgStyleRecord()
    {
        // Both constructors pass 6 to the base type.
        super(6);
    }

    public SvgStyleRecord(int kind, String value)
    {
        super(6);
        this.kind = kind;
        this.value = value;
    }

    /**
     * clone() is shallow, so styles, prefix and strings stay shared with the original. Only
     * properties is replaced with a fresh copy. Cloneable is implemented, so the wrapped exception
     * is not expected.
     */
    public final SvgStyleRecord copyWithStyle()
    {
        SvgStyleRecord r;
        try
        {
            r = (SvgStyleRecord) clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }

        r.properties = copyProperties();
        return r;
    }

    @Override
    public final String getLocalName()
    {
        return localName;
    }

    @Override
    public final String getValue()
    {
        return value;
    }

    @Override
    public final void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }
}
