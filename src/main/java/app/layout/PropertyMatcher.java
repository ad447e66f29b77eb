/*
 * Reports whether a writer's property for a key equals the given pattern exactly.
 */
package app.layout;

public final class PropertyMatcher
{

    public static boolean matchesProperty(
            Writer2 writer,
            String key,
            String pattern)
    {
        String val = writer.getProperties().getProperty(key);
        return pattern.equals(val);
    }
}
