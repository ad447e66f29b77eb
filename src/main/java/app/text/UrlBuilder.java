package app.text;

import java.io.File;
import java.net.URI;

/**
 * Resolves relative references against a base, and turns the result back into the path or URL
 * a stream is opened from.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /**
     * reference resolved against base: a URI base (with a scheme) by URI rules, any other base as
     * a file path (a directory, or a file whose directory is taken). An empty base leaves the
     * reference as it is.
     */
    public static URI resolve(String base, String reference) {
        String ref = reference.replace(" ", "%20");
        if (base.isEmpty()) {
            return URI.create(ref);
        }
        URI baseUri;
        if (UriUtils.isAbsolute(base) && base.indexOf(':') > 1) {
            baseUri = URI.create(UriUtils.normalize(base).replace(" ", "%20"));
        } else {
            File file = new File(base);
            baseUri = (file.isDirectory() ? file : file.getAbsoluteFile().getParentFile() == null
                    ? file.getAbsoluteFile() : file.getAbsoluteFile().getParentFile()).toURI();
            if (!baseUri.toString().endsWith("/")) {
                baseUri = URI.create(baseUri + "/");
            }
        }
        return baseUri.resolve(ref);
    }

    /** A file URI as a local path; any other URI as its text. */
    public static String build(URI uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new File(uri).getPath();
        }
        return uri.toString();
    }
}
