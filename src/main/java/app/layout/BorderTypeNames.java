package app.layout;

/**
 * The VML name of each border line style (the type attribute of a w10 border element), by the
 * style numbers of BorderProps: 0 none, 1 to 27 the line kinds. Style 4 has no name.
 */
public final class BorderTypeNames {
    public static final BorderTypeNames MAP = new BorderTypeNames(new String[] {
            "none", "single", "thick", "double", null, "hairline", "dot", "dash", "dotDash",
            "dashDotDot", "triple", "thinThickSmall", "thickThinSmall", "thickBetweenThinSmall",
            "thinThick", "thickThin", "thickBetweenThin", "thinThickLarge", "thickThinLarge",
            "thickBetweenThinLarge", "wave", "doubleWave", "dashedSmall", "dashDotStroked",
            "threeDEmboss", "threeDEngrave", "HTMLOutset", "HTMLInset"});

    private final String[] names;

    public BorderTypeNames(String[] names) {
        this.names = names;
    }

    /** The name of the style, or fallback for a style with no name. */
    public String get(int style, String fallback) {
        if (style < 0 || style >= this.names.length || this.names[style] == null) {
            return fallback;
        }
        return this.names[style];
    }
}
