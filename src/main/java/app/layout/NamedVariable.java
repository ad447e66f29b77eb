package app.layout;

/**
 * A variable that carries its own name.
 */
public class NamedVariable extends Variable {
    public final String name;

    public NamedVariable(Object owner, String name) {
        super(owner);
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
