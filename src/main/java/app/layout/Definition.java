package app.layout;

/**
 * A definition registered under its name; the first one given for a name is the one kept.
 */
public class Definition {
    public String name;
}
