package app.layout;

/**
 * The bottom layer of run formatting: every ProtoMessage falls back to STORE through
 * ProtoMessage.DEFAULT_STATE. It holds only what is set in it.
 */
public final class BaseDefaults {
    public static final AttributeStore STORE = new AttributeArray();
}
