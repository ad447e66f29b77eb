package app.layout;

/**
 * A property known only by its name.
 */
public class NamedProperty {
    public final String name;

    public NamedProperty(String name) {
        this.name = name;
    }
}
