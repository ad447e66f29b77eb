package app.layout;

import app.core.ContainerNode;
import app.text.Bounds;

import java.util.ArrayList;

/**
 * Content laid out for an object anchored in a paragraph, waiting to be placed into the
 * placeholder of its kind (ParagraphLinker): order ranks it (below 0, behind the text), wrapped
 * says whether text wraps around it.
 */
public class PendingContent {
    public Paragraph paragraph;
    // The group holding the laid-out content; its first node is what gets placed.
    public ContainerNode content;
    // The group the object is anchored in; its records and its ancestors' place the content.
    public ContainerNode anchor;
    // Nodes drawn over the content; null for none. With clipped set they are cut to clipArea.
    public ArrayList overlays;
    public boolean clipped;
    public Bounds clipArea;
    public int order;
    public boolean wrapped;
    public LayoutFrame frame;

    public int getOrder() {
        return this.order;
    }

    public boolean isWrapped() {
        return this.wrapped;
    }

    public LayoutFrame getFrame() {
        return this.frame;
    }
}
