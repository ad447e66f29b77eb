/*
 * Keeps a name in the base class and returns the stored text unchanged from getText.
 */
package app.layout;

public final class NamedText extends TextBase {
    public String text;

    public NamedText(String name, String text) {
        super(name);
        this.text = text;
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
