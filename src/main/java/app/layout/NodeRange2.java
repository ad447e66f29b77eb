/*
 * Describes a range of Child items with start and end points and state flags.
 */
package app.layout;

public interface NodeRange2 extends Iterable<Child>
{
	FieldData getBounds ();
	Point getEnd ();
	Point getStart ();
	boolean isClosed ();
	boolean isEmpty ();
	boolean isLocked ();
}
