package app.layout;

/**
 * Executable step. matches lets callers compare it with another operation.
 */
public abstract class Operation
{
	public abstract void execute ();
	
	public abstract boolean matches (Operation other);
}
