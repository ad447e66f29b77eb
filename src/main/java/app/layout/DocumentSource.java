package app.layout;

/**
 * Where a document comes from and how to read it: its text and the nesting level it is read at.
 */
public class DocumentSource {
    public String text;
    public int level;
    // Load options: who the document reports to, the format to read (0 detects it), the base
    // URI that relative links resolve against, and whether fields are refreshed once loaded.
    public Owner owner;
    public int loadFormat;
    public String baseUri;
    public boolean refreshAfterLoad;
    // The culture the document is read in; null keeps the default.
    public CultureSetting culture;
    /** Told how loading goes; null for none. */
    public ProgressCallback progressCallback;
    /** The loading callback, handed on to the document. */
    public Object loadingCallback;
    /** The format detection is told to expect (FormatDetector.detect); 0 for none. */
    public int detectionHint;

    public DocumentSource() {
    }

    /** Copies the settings of other. */
    public DocumentSource(DocumentSource other) {
        this.text = other.text;
        this.level = other.level;
        this.owner = other.owner;
        this.loadFormat = other.loadFormat;
        this.baseUri = other.baseUri;
        this.refreshAfterLoad = other.refreshAfterLoad;
        this.culture = other.culture;
        this.progressCallback = other.progressCallback;
        this.loadingCallback = other.loadingCallback;
        this.detectionHint = other.detectionHint;
    }

    public DocumentSource copy() {
        return new DocumentSource(this);
    }
}
