/*
 * Chooses how a field is rendered from its kind: a named renderer, mail-merge data or its
 * placeholder, a chart link, a symbol evaluation, or default merge data.
 */
package app.layout;

import app.text.NameFilter;
import java.util.Objects;

public class NodeBuilder extends FieldBase {
	public final int kind;

	public NodeBuilder(int kind) {
		this.kind = kind;
	}

	public TextCell getTypeArg() {
		return getOrBuildFieldTree().getCell(1);
	}

	@Override
	public FieldEditor createIterator() {
		int code = kind;

		String argName;
		FieldData struct;
		FieldEditor it;
		done: {
			merged: {
				switch (code) {
				case 8:
					argName = null;
					// Without argument 0 the name stays null, and a null field-settings object
					// makes requireNonNull throw.
					if (getOrBuildFieldTree().hasArgument(0)) {
						argName = getOrBuildFieldTree().getArgument(0);
					} else {
						Objects.requireNonNull(getOwnerDocument().getFieldSettings());
					}

					argName = NameFilter.limit(argName, 255);
					it = new FieldRenderer(this, argName, true);
					break done;
				case 4:
					struct = getDocument().mailMerge.getFieldData(this);
					if (struct == null) {
						// no merge data: show the placeholder text
						argName = "«Merge Record #»";
						it = DocUtils.createFallbackReader(this, argName);
					} else {
						DocUtils.setMergeFlags(this, null, false);
						it = new FieldRenderer(this, struct);
					}
					// Both labeled exits return the same iterator.
					break merged;
				case 7:
					return new ChartLinkCommand(this, getOrBuildFieldTree().getArgument(0), getTypeArg());
				case 6:
					return new SymbolFieldEvaluator(this).evaluate();
				default:
					// Unlike kind 4, this reads merge data from DocumentDefaults rather than the
					// field's document, and returns null when there is none.
					struct = DocumentDefaults.get().mailMerge.getFieldData(this);
					if (struct != null) {
						it = new FieldRenderer(this, struct);
					} else {
						it = null;
					}
					break done;
				}
			}

			return it;
		}

		return it;
	}
}
