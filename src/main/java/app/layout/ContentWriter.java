package app.layout;

/**
 * The target a content builder writes its collected blocks to: a frame with one layer per block
 * index.
 */
public class ContentWriter {
    public FrameLayer[] layers;
}
