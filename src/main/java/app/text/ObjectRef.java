package app.text;

/**
 * A reference to the object something belongs to; NONE stands for no owner.
 */
public final class ObjectRef {
    public static final ObjectRef NONE = new ObjectRef();
}
