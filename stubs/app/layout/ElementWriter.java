// Stand-in for the document loaders (a document reader none of its users shows): reading loads nothing.
package app.layout;

import app.text.ByteStream;

public class ElementWriter {
    public ElementWriter(ByteStream stream, int format, CompositeNode document) {
    }

    public boolean isRedirect() {
        return false;
    }

    public ByteStream getRedirectStream() {
        return null;
    }

    public void read() {
    }
}
