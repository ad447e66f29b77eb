package app.layout;

/**
 * Factory that builds FieldData for a box within a document context.
 */
public interface ValueFactory
{
	FieldData create (Document2 context, Context2 box);
}
