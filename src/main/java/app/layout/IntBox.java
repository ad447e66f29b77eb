package app.layout;

/** Mutable int number container. */
public final class IntBox
{
	/**
	 * Lets a callee change an int that its caller reads afterward.
	 */
	public int value;
	
	public IntBox(final int i) {
		value = i;
	}
}
