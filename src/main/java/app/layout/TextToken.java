package app.layout;

/**
 * A token of laid-out diagram text: the text it stands for.
 */
public class TextToken extends LayoutElement {
    public String text;

    public TextToken(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
