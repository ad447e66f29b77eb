package app.layout;

/** A group of kind 3 or 9, which writes a black-and-white mode (bwMode, a Units code). */
public abstract class GraphicFrame extends ContainerNode {
    public int bwMode;
}
