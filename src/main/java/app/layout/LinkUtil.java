package app.layout;

/** Links of a saved document, as its files write them. */
public final class LinkUtil {
    private LinkUtil() {
    }

    /**
     * url relative to the folder of base when it lies in it, else url unchanged (worked out from
     * the name and StyleWriter's one call, which passes true as the last argument, read by nothing here).
     */
    public static String toRelative(String url, String base, boolean flag) {
        if (url != null && base != null) {
            String folder = base.substring(0, Math.max(base.lastIndexOf('/'), base.lastIndexOf('\\')) + 1);
            if (!folder.isEmpty() && url.startsWith(folder)) {
                return url.substring(folder.length());
            }
        }
        return url;
    }
}
