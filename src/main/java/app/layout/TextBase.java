package app.layout;

/**
 * A named piece of text.
 */
public abstract class TextBase {
    public String name;

    public TextBase(String name) {
        this.name = name;
    }

    public abstract String getText();
}
