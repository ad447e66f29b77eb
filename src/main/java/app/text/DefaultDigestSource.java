package app.text;

/**
 * The digest source a DocWriter starts with.
 */
public class DefaultDigestSource implements DigestSource {
}
