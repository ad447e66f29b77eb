package app.layout;

/**
 * A value of type code 19: it refers to a list body.
 */
public class ListRef extends ValueNode {
    public ListBody body;

    public ListRef(ListBody body) {
        super(19);
        this.body = body;
    }
}
