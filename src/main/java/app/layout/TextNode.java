package app.layout;

public final class TextNode extends LayoutToken
{
	/**
	 * A layout token that carries a text string; the base kind constant is the same for every
	 * instance.
	 */
	public TextNode(double layoutAdvance, String text, boolean autoMirror, boolean hasFlagB)
	{
		super(11, layoutAdvance, autoMirror, hasFlagB);
		this.text = text;
	}

 	public String text;
}
