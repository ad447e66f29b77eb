package app.layout;

/**
 * A value the constraint solver works out for an owner (the object laid out).
 */
public abstract class Variable {
    public final Object owner;

    public Variable(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return this.owner;
    }

    /**
     * The kind of the variable; a trace names a variable without a name by it.
     */
    public Class<?> getType() {
        return getClass();
    }
}
