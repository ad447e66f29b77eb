package app.layout;

import java.util.ArrayList;

/**
 * An HTML document as HtmlNodeBuilder reads it: the rules of its style sheets, the element being
 * read and the frames open around it.
 */
public class DocumentTree extends ElementContext {
    public ArrayList<ParagraphGroup> groups = new ArrayList<>();
    public ArrayList<Frame> frames = new ArrayList<>();

    /** An open frame; active while content is read into it. */
    public static class Frame {
        public boolean active;
    }

    public ElementNode currentElement() {
        return getNode();
    }

    public Frame frameAt(int index) {
        return frames.get(index);
    }
}
