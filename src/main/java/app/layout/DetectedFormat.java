package app.layout;

/**
 * What format detection found: the format (0 when none was recognised).
 */
public class DetectedFormat {
    public final int format;

    public DetectedFormat(int format) {
        this.format = format;
    }
}
