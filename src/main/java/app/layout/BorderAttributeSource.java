package app.layout;

/**
 * A node with a frame, margins, shading, a line and a border of its own.
 */
public interface BorderAttributeSource {
    CopyableNode getFrame();

    void setFrame(CopyableNode frame);

    void setMargins(CopyableNode margins);

    /** Drops the frame and the margins set on the node. */
    void clearOverrides();

    CopyableNode getShading();

    AttributeValue getLine();

    void setLine(AttributeValue line);

    AttributeValue getBorder();

    void setBorder(AttributeValue border);
}
