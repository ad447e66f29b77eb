package app.layout;

/**
 * A checkbox state symbol: the font it is drawn in and the character code.
 */
public class CheckboxSymbol
{
	public String font;
	public char character;

	public CheckboxSymbol(String font, int code)
	{
		this.font = font;
		this.character = (char) code;
	}
}
