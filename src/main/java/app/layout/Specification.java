package app.layout;

/**
 * A property value that knows the formatting it is set on: DocumentBuilder.setProp gives it the
 * current row's format, else the cell format, as its owner.
 */
public class Specification {
    public Object owner;
}
