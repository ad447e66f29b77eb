package app.text;

/**
 * The cultures put in effect by code running under a culture of its own; the top of the stack is
 * the one in effect.
 */
public final class CultureContext {
    public static final ObjectStack<CultureInfo> current = new ObjectStack<>();
}
