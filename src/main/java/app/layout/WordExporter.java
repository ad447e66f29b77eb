package app.layout;

/**
 * A WordprocessingML export and its options.
 */
public class WordExporter {
    public final WordSaveOptions options;

    public WordExporter(WordSaveOptions options) {
        this.options = options;
    }
}
