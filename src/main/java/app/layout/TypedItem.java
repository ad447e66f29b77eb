package app.layout;

/**
 * An item tagged with a type code that tells its kind.
 */
public abstract class TypedItem {
    public final int type;

    public TypedItem(int type) {
        this.type = type;
    }
}
