/*
 * Registers the border-right-style property with the FontSetSpec base, passing 1.
 */
package app.layout;

public final class BorderRightStyle extends FontSetSpec {
	public BorderRightStyle() {
		super("border-right-style", 1);
	}
}
