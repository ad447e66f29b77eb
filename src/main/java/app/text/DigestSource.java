package app.text;

/**
 * Where a writer takes its digests from; DocWriter holds one.
 */
public interface DigestSource {
}
