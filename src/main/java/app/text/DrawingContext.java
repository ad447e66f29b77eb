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
    // For a metafile's drawing context: the world and page transforms, the clip, the saved states
    // and where the drawn items go.
    public TransformState transform;
    public ClipState clip;
    public GraphicsStateStack states;
    public GroupBuilder builder;

    public DrawingContext(BinaryWriter writer) {
        this.writer = writer;
        this.brushWriter = new BrushWriter(this, 1);
    }

    // For a page writer: its settings (PageSettings), what it has sent (FontRegistry) and where
    // it finds fonts (FontProvider).
    public Object settings;
    public Object fontRegistry;
    public Object fontProvider;

    public DrawingContext(BinaryWriter writer, PageSettings settings) {
        this(writer);
        this.settings = settings;
        this.fontRegistry = new FontRegistry(this);
        this.fontProvider = FontMapper.INSTANCE;
    }

    public DrawingContext(LayoutState layout) {
        this.layout = layout;
        this.transform = new TransformState(layout);
        this.clip = new ClipState();
        this.states = new GraphicsStateStack(this.transform, this.clip);
        this.builder = new GroupBuilder(this);
    }

    /**
     * Combines the region, given in world units, with the clip by the mode, once it is taken to
     * the device through the current transform.
     */
    public void clipToRegion(RegionShape region, int mode) {
        ShapeFragment outline = RegionConverter.toPath(region);
        outline.transform(this.transform.getTransform());
        this.clip.combine(new ClipPathMask(outline), mode);
    }

    // Notes something the output can't show as asked.
    public void warn(int level, String message) {
        this.messages.add(SimilarityMatcher.format("{0}: {1}", level, message));
    }
}
