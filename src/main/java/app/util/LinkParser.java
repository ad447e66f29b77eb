package app.util;

/**
 * Splits a hyperlink at its '#': the target before it and the anchor (the bookmark) after it.
 */
public final class LinkParser {
    private LinkParser() {
    }

    /** The link without its anchor; null for null. */
    public static String extractTarget(String link) {
        if (link == null) {
            return null;
        }
        int hash = link.indexOf('#');
        return hash < 0 ? link : link.substring(0, hash);
    }

    /** The anchor after the '#'; null when the link has none. */
    public static String extractAnchor(String link) {
        int hash = link == null ? -1 : link.indexOf('#');
        return hash < 0 ? null : link.substring(hash + 1);
    }
}
