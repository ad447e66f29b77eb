/*
 * A BaseHolder that carries one untyped value in a public field.
 */
package app.text;

public class ObjectHolder extends BaseHolder
{
    public Object value;
    
    public ObjectHolder(final int mode) {
        super(0);
    }
}
