package app.layout;

/**
 * The shared service for pages, drawn with the given engine.
 */
public class PageService {
    public DrawingEngine drawingEngine;

    public PageService(DrawingEngine drawingEngine) {
        this.drawingEngine = drawingEngine;
    }
}
