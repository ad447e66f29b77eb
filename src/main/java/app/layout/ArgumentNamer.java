package app.layout;

import app.text.Format;

/**
 * Builds names carrying an index suffix.
 */

public abstract class ArgumentNamer
{
    public int argumentIndex;

    public abstract String createName(String name);

    /**
     * Index 3 gives "_3".
     */
    public final String suffix()
    {
        return Format.format("_{0}", argumentIndex);
    }
}
