package app.layout;

/** What a render produced: its MIME type and count of parts. */
public class MimeResult {
    public final String mimeType;
    public final int count;

    public MimeResult(String mimeType, int count) {
        this.mimeType = mimeType;
        this.count = count;
    }
}
