package app.layout;

/**
 * Empty abstract base with no members to implement.
 */
public abstract class LayoutElement
{
}
