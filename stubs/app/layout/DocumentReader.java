// Stand-in for the document reader (reads a document's text into it, and the step the document loaders end a load with; a loader none of its users shows): it reads nothing, so it never starts.
package app.layout;

public class DocumentReader {
    /** The document read into, and the count its subclass works out once reading is done. */
    public Document2 document;
    public int count;

    public DocumentReader() {
    }

    public DocumentReader(ContextSettings document, String text, int bufferSize, int flags) {
    }

    public boolean isStarted() {
        return false;
    }

    public boolean isFinished() {
        return false;
    }

    public void finish(CompositeNode document, DocumentSource source) {
    }

    // As the WordprocessingML body reader's state (SdtParser): the node read into, the SDTs met,
    // the property read last, the compatibility flags and the nodes waiting for a place. It holds
    // no element reader and closes no scopes.
    public CompositeNode currentNode;
    public final SdtTracker sdtTracker = new SdtTracker();
    public StyleNode2 pendingProperty;
    public PropertyFlags flags = new PropertyFlags();
    public final java.util.ArrayList<Node2> pendingNodes = new java.util.ArrayList<>();

    public ElementReader elementReader() {
        return null;
    }

    public Document2 getDocument() {
        return document;
    }

    public void endScope(int nodeType) {
    }

    /** The node the SDT's content is found under; none in the stand-in. */
    public CompositeNode findParent(Node2 sdt) {
        return null;
    }
}
