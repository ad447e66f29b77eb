/*
 * Combines two reference values by kind: 0 adds them, 1 tests less-than, and any other kind tests
 * greater-or-equal. getPriority ranks the sum at 4 and both comparisons at 6.
 */
package app.layout;

public final class ComparisonOperator extends ReferenceCombiner {
	public final int kind;

	public ComparisonOperator(int kind) {
		this.kind = kind;
	}

	@Override
	public final int getPriority() {
		switch (kind) {
		case 0:
			// sum
			return 4;
		default:
			// comparison
			return 6;
		}
	}

	@Override
	public final FieldData combine(ReferenceValue a, ReferenceValue b) {
		int kind = this.kind;
		boolean val;

		switch (kind) {
		case 0:
			// sum
			int level = Math.max(a.level, b.level);
			return ReferenceValue.of(a, b, a.offset + b.offset, level);
		case 1:
			// less than
			val = a.offset < b.offset;
			return new BooleanValue(val);
		default:
			// greater than or equal
			val = a.offset >= b.offset;
			return new BooleanValue(val);
		}
	}
}
