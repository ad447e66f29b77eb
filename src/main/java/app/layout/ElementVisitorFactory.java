/*
 * Record type that builds element visitors from a RecordInput, choosing the visitor class by a
 * fixed variant number.
 */
package app.layout;

import app.text.RecordInput;

public final class ElementVisitorFactory extends RecordTypeBase<DefaultElementVisitor> {
	public final int variant;

	public ElementVisitorFactory(final int variant) {
		// Variant 1 passes 6 to the base and variant 2 passes 4; any other variant passes 30. In
		// createRecord, 0 maps to Default, 1 to Compact, and any other value, including 2, to
		// Minimal.
		super((variant == 1) ? 6 : ((variant == 2) ? 4 : 30));
		this.variant = variant;
	}

	@Override
	public final ElementVisitor createRecord(final RecordInput reader) {
		switch (this.variant) {
			case 0: {
				return new DefaultElementVisitor(reader);
			}
			case 1: {
				return new CompactElementVisitor(reader);
			}
			default: {
				return new MinimalElementVisitor(reader);
			}
		}
	}
}
