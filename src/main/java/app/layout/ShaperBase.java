/*
 * Supplies a shared default factory that produces a number holding the style context's page count,
 * ignoring the field state.
 */
package app.layout;

public class ShaperBase extends DocumentField {
	public static ValueFactory defaultFactory = new DefaultFactory((byte) 0);

	public static final class DefaultFactory implements ValueFactory {
		public DefaultFactory(byte marker) {
		}

		@Override
		public final FieldData create(StyleContext context, FieldState state) {
			return new NumberData(context.getPageCount());
		}
	}
}
