package app.util;

/**
 * Splits a hyperlink at its '#': the target before it and the anchor (the bookmark) after it.
 */
public final class LinkParser {
    private LinkParser() {
    }

    /** The link without its anchor; null for null. */
    public static String extractTarget(String link) {
        return app.text.StringUtil.getAddress(link);
    }

    /** The anchor after the '#'; null when the link has none. */
    public static String extractAnchor(String link) {
        return app.text.StringUtil.getSubAddress(link);
    }
}
