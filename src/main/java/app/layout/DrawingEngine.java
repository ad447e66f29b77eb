package app.layout;

/**
 * The engine that draws pages. It and the page service refer to each other, so its page
 * service is set once both exist.
 */
public class DrawingEngine {
    /** The page service this engine draws for; null until it is attached. */
    public PageService pageService;
}
