package app.text;

import java.util.ArrayList;
import java.util.List;

/**
 * What a page is drawn with: the binary writer its commands go to, and the brush writer that
 * writes pens and brushes to it. A metafile's drawing context belongs to the layout state it is
 * read into.
 */
public class DrawingContext {
    public BinaryWriter writer;
    public LayoutState layout;
    public BrushWriter brushWriter;
    // Each warning as "level: message", in the order given.
    public final List<String> messages = new ArrayList<>();

    public DrawingContext(BinaryWriter writer) {
        this.writer = writer;
        this.brushWriter = new BrushWriter(this, 1);
    }

    public DrawingContext(LayoutState layout) {
        this.layout = layout;
    }

    // Notes something the output can't show as asked.
    public void warn(int level, String message) {
        this.messages.add(SimilarityMatcher.format("{0}: {1}", level, message));
    }
}
