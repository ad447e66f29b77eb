package app.layout;

import app.text.TextEditorBase;

public class FontMetricsNode extends FieldBase
{
	public static ValueFactory defaultFactory;

	/**
	 Creates the iterator.
	 */
	@Override
	public final TextEditorBase createIterator()
	{
		// Renders the document's default font name as the field result.
		Document2 document = this.getOwner().getDocument();
		ContentValue ts = new ContentValue(document.documentProps.getDefaultFont());
		return new FieldRenderer(this, ts);
	}

	public static final class DefaultFactory implements ValueFactory
	{
		/**
		 * The marker is ignored.
		 */
		public DefaultFactory(byte marker)
		{}

		@Override
		public final FieldData create(Document2 document, Context2 cacheManager)
		{
			return new ContentValue(document.documentProps.getDefaultFont());
		}
	}
	static
	{
		defaultFactory = new DefaultFactory((byte)0);
	}
}
