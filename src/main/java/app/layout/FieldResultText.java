package app.layout;

import app.text.TextEditorBase;

public class FieldResultText extends DocumentField implements SimpleTextField {
	@Override
	public final TextEditorBase createResult() {
		FontRun inline = new FontRun(this, this);
		return inline.toResult();
	}

	@Override
	public String getText() {
		// The text is the field code's first argument.
		return getFieldCode().getArgument(0);
	}
}
