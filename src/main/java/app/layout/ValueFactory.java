/*
 * Creates FieldData from a StyleContext and a FieldState.
 */
package app.layout;

public interface ValueFactory
{
	FieldData create (StyleContext context, FieldState box);
}
