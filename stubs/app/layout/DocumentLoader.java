// Stand-in for the markup document loader (a loader none of its users shows): it reads nothing into the document.
package app.layout;

import app.text.ByteSink;

public class DocumentLoader {
    public DocumentLoader(ByteSink input, Document2 document, DocumentSource source, boolean flag, ImageService images, StyleSheetService styleSheets, StyleService styles) {
    }

    public void load() {
    }
}
