package app.text;

/**
 * The graphics writer of an HTML export: draws page graphics with the given fonts.
 */
public final class LockProps extends ElementBuilder {
    public LockProps(FontSettings fonts, Logger logger) {
        super(fonts, logger);
    }
}
