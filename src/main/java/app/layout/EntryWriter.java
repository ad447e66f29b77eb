package app.layout;

/**
 * Records the entries of a package as they are added.
 */
public interface EntryWriter {
    void addEntry(String contentType, boolean minTime, String name, boolean encrypted);
}
