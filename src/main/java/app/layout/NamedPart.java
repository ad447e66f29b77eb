package app.layout;

/**
 * A model part that carries a name, read and set through these accessors.
 */
public abstract class NamedPart {
    public abstract String getNameQ();

    public abstract void setName2(String name);
}
