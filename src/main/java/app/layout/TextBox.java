package app.layout;

/**
 * A math layout box that stands for a piece of text, such as the "&" that splits an array row
 * into columns.
 */
public class TextBox extends MathLayout {
    public String text;

    public TextBox(MathLayoutContext run, StyleNode style, String text) {
        super(run, style);
        this.text = text;
    }
}
