package app.layout;

import app.text.TextSearchKey;

/**
 * Follows a walk over laid-out content: the scopes it opens and closes, the blocks, elements,
 * text, comments and declarations met, and the paragraph sources it asks for.
 */
public interface LayoutEventListener {
    ParagraphSource createSource(SourceRequest event);

    ParagraphSource createDefaultSource();

    void enterScope();

    void exitScope();

    void onBlockStart(BlockEvent event);

    void onBlockEnd(BlockEvent event);

    void onSearchKey(TextSearchKey key);

    void onDeclaration(Declaration declaration);

    void onElementStart(ElementEvent event);

    void onElementEnd(ElementEvent event);

    void onText(TextEvent event);

    void onCommentStart(CommentEvent event);

    void onCommentEnd(CommentEvent event);

    void onDocumentStart();

    void onDocumentEnd();
}
