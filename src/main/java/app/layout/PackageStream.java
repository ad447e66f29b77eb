package app.layout;

import app.text.ByteSink;

/**
 * A package (such as an EPUB book) to be written to the file at path; stream collects the bytes
 * written into it.
 */
public class PackageStream {
    public final String path;
    public final ByteSink stream = new ByteSink(0);

    public PackageStream(String path) {
        this.path = path;
    }
}
