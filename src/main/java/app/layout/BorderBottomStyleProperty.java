/*
 * Declares the CSS property "-aw-border-bottom-style", passing 2 to the base constructor.
 */
package app.layout;

public final class BorderBottomStyleProperty extends CssProperty
{
    public BorderBottomStyleProperty()
    {
        super("-aw-border-bottom-style", 2);
    }
}
