package app.layout;

/**
 * Another view of an object's keyed attributes, made once per object: every read and write goes
 * to the object it adapts.
 */
public class AttributeAdapter {
    public final AttributeAccess source;

    public AttributeAdapter(AttributeAccess source) {
        this.source = source;
    }
}
