// Stand-in for the text layout engine's flags of an inline box (DocUtils.walkShapeTree; an engine none of its users shows): no bits set, none special.
package app.layout;

public class LayoutFlags {
    public int bits;

    public boolean isSpecial() {
        return false;
    }

    /** The font the box's text is measured with (CharSequenceOps); one with no width until a font is set up. */
    public ComputedFont getFont() {
        return new ComputedFont();
    }
}
