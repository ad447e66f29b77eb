package app.layout;

/**
 * A paragraph that is an item of a numbered or bulleted list.
 */
public class NumberedParagraph extends Paragraph {
    public NumberedParagraph(ContextSettings settings) {
        super(settings);
    }
}
