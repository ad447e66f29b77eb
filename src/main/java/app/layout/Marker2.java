/*
 * Name and count pair whose duplicate returns a field-by-field Object.clone copy, turning
 * CloneNotSupportedException into IllegalStateException.
 */
package app.layout;

public final class Marker2 implements Cloneable {
	public String name; 
	public int count;

	public final Marker2 duplicate() {
		Object copy = null;

		try {
			copy = this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}

		return (Marker2) copy;
	}
}
