package app.text;

/**
 * Text content that can be seen as a text token, either for inline layout or for splitting.
 */
public interface TextSource {
    String getText();

    TextToken asInlineView();

    TextToken asSplitView();
}
