package app.layout;

/**
 * The symbol stored as the checked state of a tag.
 */
public class CheckedStateProperty extends SdtProperty
{
	public String value;
}
