package app.layout;

/**
 * The watermarks of a document, made once per document on first use; item 6: it is also the
 * document's merge settings that ImageElement reads through the same getWatermarks().
 */
public class WatermarkSet extends MergeSettings {
    public final CompositeNode document;

    public WatermarkSet(CompositeNode document) {
        this.document = document;
    }
}
