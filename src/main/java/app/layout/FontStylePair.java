/*
 * Plain holder that pairs a FontInfo with a DocumentExporter variant; both fields are public and
 * mutable.
 */
package app.layout;

public final class FontStylePair {
    public FontInfo font;
    public DocumentExporter variant;

    public FontStylePair(FontInfo font, DocumentExporter variant) {
        this.font = font;
        this.variant = variant;
    }
}
