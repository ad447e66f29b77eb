package app.text;

/**
 * A structured storage file opened for reading and rewriting in place: its root storage.
 */
public class StorageReader {
    public Storage storage;

    public StorageReader(Storage storage) {
        this.storage = storage;
    }

    public Storage getStorage() {
        return this.storage;
    }
}
