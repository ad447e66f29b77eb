/*
 * Pairs an original style entry with a position kind held as its copy, and tags the base item with
 * type 3.
 */
package app.layout;

import app.text.StyleEntry;

/** Holds two related objects. */
public final class StylePair extends TypedItem {
	
    public StylePair(final StyleEntry orig, final PositionKind clone) {
        super(3);

        original = orig;
        copy = clone;
    }

    public StyleEntry original;
    public PositionKind copy;
}
