package app.layout;

/**
 * A structured model of a tag; its label is shown in place of any other.
 */
public class StructuredNode extends SdtProperty
{
	public String label;
}
