/*
 * Bundles the services that paragraph code reaches through one shared object; the constructor
 * stores each of its seven arguments unchanged in the public field of the same name.
 */
package app.layout;

/**
 * The shared service for paragraphs, built on the services it is given.
 */
public class ParagraphService {
    public FontService fontService;
    public ColorService colorService;
    public SpanService spanService;
    public LayoutHelper helper;
    public PageTracker tracker;
    public DrawingEngine drawingEngine;
    public SharedEngine sharedEngine;

    /**
     * Nothing here checks the arguments for null, and every field stays public and non-final, so a
     * caller may replace a service after construction.
     */
    public ParagraphService(FontService fontService, ColorService colorService, SpanService spanService, LayoutHelper helper, PageTracker tracker, DrawingEngine drawingEngine, SharedEngine sharedEngine) {
        this.fontService = fontService;
        this.colorService = colorService;
        this.spanService = spanService;
        this.helper = helper;
        this.tracker = tracker;
        this.drawingEngine = drawingEngine;
        this.sharedEngine = sharedEngine;
    }
}
