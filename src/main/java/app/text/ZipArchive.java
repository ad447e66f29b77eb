package app.text;

import app.layout.PackageStream;
import java.util.LinkedHashMap;

/** The files of a zip package being built, by name in the order they were added. */
public class ZipArchive {
    public final LinkedHashMap<String, PackageStream> entries = new LinkedHashMap<>();

    /** Adds the file under name (StyleWriter's one call passes true as the last argument, read by nothing here). */
    public void addEntry(String name, PackageStream entry, boolean flag) {
        this.entries.put(name, entry);
    }
}
