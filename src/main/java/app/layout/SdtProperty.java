package app.layout;

/**
 * A property of a structured document tag: the model a tag node shows, or one of the values
 * found on the tag.
 */
public abstract class SdtProperty
{
}
