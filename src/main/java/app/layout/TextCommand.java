/*
 * Child node holding a string that emit writes unchanged to the visitor's writer.
 */
package app.layout;

public class TextCommand extends ChildNode
{
	public String text;

	@Override
	public final void emit(NodeVisitor visitor) {
		String text = this.text;
		visitor.writer.write(text);
	}

	public TextCommand(String text)
	{
		this.text = text;
	}
}
