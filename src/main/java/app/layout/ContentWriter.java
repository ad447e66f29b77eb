package app.layout;

/**
 * The target a content builder writes its collected blocks to.
 */
public interface ContentWriter {
}
