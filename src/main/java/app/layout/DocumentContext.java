package app.layout;

import app.text.ObjectStack;

/**
 * What the readers of a document share while it is read: the document and the reader in use. A
 * reader put in for a while is taken out again with popReader, after the one it stood in for was
 * pushed on readerStack.
 */
public final class DocumentContext {
    public final Document2 document;
    public XmlReader reader;
    public final ObjectStack<XmlReader> readerStack = new ObjectStack<>();

    public DocumentContext(Document2 document, XmlReader reader) {
        this.document = document;
        this.reader = reader;
    }

    /** Goes back to the reader last pushed on readerStack. */
    public void popReader() {
        this.reader = this.readerStack.pop();
    }
}
