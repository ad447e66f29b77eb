package app.layout;

/**
 * Rules of line breaking that depend on the document settings.
 */
public final class LayoutRules {
    private LayoutRules() {
    }

    /** Markers join the text around them when they stay inline. */
    public static boolean allowsMarkerJoin(ContextSettings settings) {
        return settings.markersInline;
    }

    /** A line may break at the end of a group unless lines have fixed widths. */
    public static boolean allowsGroupBreak(ContextSettings settings) {
        return !settings.fixedLayout;
    }

    /** The rule the box's runs are split into lines by. */
    public static app.core.SplitRule createSplitRule(Base box, app.core.LineLayout lines) {
        return new app.core.SplitRule();
    }
}
