package app.layout;

/**
 * The four sides of a box, such as its margins, named by the prefix ("margin-", "padding-").
 */
public class BoxSides extends BorderProperties {
    public BoxSides(String prefix) {
        super(prefix);
    }

    @Override
    public Object createInstance() {
        return new BoxSides(this.prefix);
    }
}
