package app.layout;

import app.text.KeywordMap;

/**
 * The codes of the keywords the -aw- paragraph properties take (BaseDocumentWriter.applyParagraphStyle).
 * Which keyword has which code is given neither by the code nor by a public specification, so every
 * lookup answers as a keyword the table lacks.
 */
public final class CssKeywords {
    private CssKeywords() {
    }

    public static final KeywordMap table = new KeywordMap();
}
