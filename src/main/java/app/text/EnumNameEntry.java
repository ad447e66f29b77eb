package app.text;

/**
 * The type Enum name entry.
 */
public final class EnumNameEntry extends NamedKey implements EnumKey
{
    /**
     * Instantiates a new Enum name entry.
     *
     * @param name     the name
     * @param instance the instance
     */
    public EnumNameEntry(final String name, final Enum instance)
    {
        // The third key argument is always null here.
        super(name, instance, null);
    }
}
