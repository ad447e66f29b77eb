package app.layout;

/** Flags of a style's content by key; a flag never set reads as null. */
public class ContentBody {
    public final AttributeArray flags = new AttributeArray();

    public void setFlag(int key, boolean value) {
        flags.set(key, value);
    }
}
