package app.layout;

/**
 * A property of a structured document tag: the model a tag node shows, or one of the values
 * found on the tag.
 */
public abstract class SdtProperty
{
	/** The node the property stands in, as Node2.getParentAt gives it; a property stands in no tree here. */
	public Node2 getParentAt (int level)
	{
		return null;
	}
}
