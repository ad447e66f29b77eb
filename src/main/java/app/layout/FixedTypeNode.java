/*
 * A typed item whose type code is always passed to the base as 4.
 */
package app.layout;

public final class FixedTypeNode extends TypedItem
{
    public FixedTypeNode() {
        super(4);
    }
}
