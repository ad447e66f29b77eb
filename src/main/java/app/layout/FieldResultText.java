/*
 * A field whose text is the first argument of its parsed field tree, shown through an inline
 * FieldRenderer.
 */
package app.layout;

public class FieldResultText extends FieldBase implements SimpleTextField {
	@Override
	public final FieldEditor createIterator() {
		FieldRenderer inline = new FieldRenderer(this, getText(), true);
		return inline;
	}

	@Override
	public String getText() {
		return getOrBuildFieldTree().getArgument(0);
	}
}
