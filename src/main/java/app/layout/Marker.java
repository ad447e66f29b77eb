package app.layout;

/**
 * Marker type with no members; only the type itself is used.
 */
public interface Marker
{
}
