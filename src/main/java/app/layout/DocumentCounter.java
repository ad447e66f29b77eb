/*
 * Reads the source's text through DocumentReader. Only if that read both started and finished does
 * it set count to the number of elements ElementCounter finds in the resulting document.
 */
package app.layout;

import java.util.Objects;

public final class DocumentCounter extends DocumentReader {
    public DocumentCounter(ContextSettings doc, DocumentSource src) {
        super(doc, src.text, 262144, 0);
        if (isStarted() && isFinished()) {
            Document2 document = this.document;
            Objects.requireNonNull(document);
            count = new ElementCounter<>(document, 8, true).getCount();
        }
    }

}
