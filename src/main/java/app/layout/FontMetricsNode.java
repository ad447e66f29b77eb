/*
 * Renders the owner document's default font name as a literal. DefaultFactory builds the same
 * literal, and the static block installs it as defaultFactory.
 */
package app.layout;

import app.text.TextEditorBase;

public class FontMetricsNode extends FieldBase
{
	public static ValueFactory defaultFactory;

	/**
	 Creates the iterator.
	 */
	@Override
	public final FieldEditor createIterator()
	{
		StyleContext document = this.getOwnerDocument();
		LiteralSource ts = new LiteralSource(document.documentProps.getDefaultFont());
		return new FieldRenderer(this, ts);
	}

	public static final class DefaultFactory implements ValueFactory
	{
		/**
		 * The marker is not stored.
		 */
		public DefaultFactory(byte marker)
		{}

		@Override
		public final FieldData create(StyleContext document, FieldState cacheManager)
		{
			return new LiteralSource(document.documentProps.getDefaultFont());
		}
	}
	static
	{
		defaultFactory = new DefaultFactory((byte)0);
	}
}
