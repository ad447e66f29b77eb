package app.layout;

/**
 * Holds a title, a description and a level.
 */
public final class NamedTagRecord implements Cloneable {

    public String title;
    public String description;

    public int level;

    /** 
    * Return a shallow copy of this object. 
    * 
    * @return A shallow copy of this object. 
    */
    public final NamedTagRecord copy()
    {
        try
        {
            return (NamedTagRecord)clone();
        }
        catch (CloneNotSupportedException exc)
        {
            throw new IllegalStateException(exc);
        }
    }
}
