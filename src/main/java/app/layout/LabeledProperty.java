package app.layout;

/**
 * A tag property that carries a label.
 */
public class LabeledProperty extends SdtProperty
{
	public String label;
}
