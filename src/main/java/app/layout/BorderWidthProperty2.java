/*
 * Names a border-width property by kind: 1 right, 2 left, 3 insidev, anything else top.
 */
package app.layout;

public final class BorderWidthProperty2 extends NamedProperty
{
    public BorderWidthProperty2(int kind)
    {
        super(kind == 1 ? "-aw-border-right-width" : (kind == 2 ? "-aw-border-left-width" : (kind == 3 ? "-aw-border-insidev-width" : "-aw-border-top-width")));
    }
}
