package app.text;

/**
 * Examines input bytes and reports a match for one encoding, or null when they don't fit it.
 */
public abstract class EncodingDetector {
    public abstract Decoder detect(Context2 context);
}
