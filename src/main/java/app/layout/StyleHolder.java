/*
 * Holds a Layout2 and a ProtoMessage format created on first use. copy gives the clone its own
 * format copy but shares the layout.
 */
package app.layout;

public class StyleHolder implements Cloneable
{
    public Layout2 layout;
    public ProtoMessage format;

    public StyleHolder copy ()
    {
        StyleHolder res;
        try
            { res = (StyleHolder) clone (); }
        catch (CloneNotSupportedException ex)
            { throw new IllegalStateException (ex); }
        if (format != null) res.format = format.copy ();
        return res;
    }

    public StyleHolder ()
    {
        super();
    }

    public StyleHolder (ProtoMessage data)
    {
        super();
        format = data;
    }

    /**
     * Layout must be non-null; its style properties are copied into format, creating format first
     * if needed.
     */
    public void setLayout (Layout2 layout)
    {
        this.layout = layout;
        getFormat ().copyFrom (layout.getStyle ().getProperties ());
    }

    public final ProtoMessage getFormat ()
    {
        if (format == null) format = new ProtoMessage ();
        return format;
    }
}
