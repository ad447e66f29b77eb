package app.text;

/**
 * The graphics writer of an SVG export. The flags are passed on to the drawing (0 for none).
 */
public final class SvgElementBuilder extends ElementBuilder {
    public final int flags;

    public SvgElementBuilder(FontSettings fonts, Logger logger, int flags) {
        super(fonts, logger);
        this.flags = flags;
    }
}
