package app.layout;

/**
 * Options of a checkbox tag: the symbols shown for the checked and the unchecked state.
 */
public class CheckboxOptions
{
	public CheckboxSymbol checkedSymbol;
	public CheckboxSymbol uncheckedSymbol;
	/** Whether the box is checked (w14:checked). */
	public boolean checked;
}
