package app.layout;

public class TextNode extends LayoutToken
{
	/** The text's lines, the caches of its laid-out form and its tab stops (item 6: MultiLineText, a text of several lines, extends this class). */
	public java.util.ArrayList<String> lines = new java.util.ArrayList<>();
	public Object pageRegion, layoutCache, wrapCache, glyphCache, tabStops;

	public TextNode()
	{
		super(11, 0, false, false);
	}

	/** 0 here; MultiLineText answers 2 (a text of several lines). */
	public int getLineMode()
	{
		return 0;
	}

	public String getText()
	{
		return text;
	}

	/** Sets the text (the flag is not read here). */
	public void setText(String text, boolean flag)
	{
		this.text = text;
	}

	/** Drops what is derived from the text; nothing is held here (MultiLineText clears its lines and caches). */
	public void collapse(app.text.ObjectSet<NodeReference> references)
	{
	}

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
