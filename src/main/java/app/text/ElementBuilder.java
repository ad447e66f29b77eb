package app.text;

/**
 * Draws a page's graphics into an export, rendering text with the given fonts and reporting
 * problems to the logger.
 */
public abstract class ElementBuilder {
    public final FontSettings fonts;
    public final Logger logger;

    protected ElementBuilder(FontSettings fonts, Logger logger) {
        this.fonts = fonts;
        this.logger = logger;
    }
}
