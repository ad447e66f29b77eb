/*
 * Maps an OLE program identifier to a MIME type by prefix: four known identifiers get their own
 * types, and anything else gets the generic OLE object type.
 */
package app.layout;

import app.text.ContentMapper;
import app.text.Regex;
import app.text.SimilarityMatcher;

public class OleMimeTypeResolver extends MimeTypeResolver {
    public ContentMapper mapper;

    static {
        new Regex("^M  END$", 74);
    }

    public OleMimeTypeResolver(int argumentIndex, ContentMapper mapper) {
        this.mapper = mapper;
        this.argumentIndex = argumentIndex;
    }

    @Override
    public final String getMimeType(String progId) {
        Object result = progId;
        // Each test calls SimilarityMatcher.startsWith with 5 as the third argument. The tests run
        // in order and the first match wins. Every branch overwrites result, so progId itself is
        // never returned.
        if (SimilarityMatcher.startsWith(progId, "Excel.Sheet.8", 5)) {
            result = "application/vnd.ms-excel";
        } else if (SimilarityMatcher.startsWith(progId, "Word.Document.8", 5)) {
            result = "application/msword";
        } else if (SimilarityMatcher.startsWith(progId, "PowerPoint.Show.8", 5)) {
            result = "application/vnd.ms-powerpoint";
        } else if (SimilarityMatcher.startsWith(progId, "Visio.Drawing.11", 5)) {
            result = "application/vnd.visio";
        } else {
            result = "application/vnd.openxmlformats-officedocument.oleObject";
        }

        return (String) result;
    }
}
