package app.text;

import java.util.ArrayList;

/**
 * A storage of a structured storage file: its streams, by name, in the order they were added.
 * Names compare ignoring case, as the file format does.
 */
public class Storage {
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<byte[]> streams = new ArrayList<>();
    /** The storages held inside this one, by name, in the order they were added. */
    public final ArrayList<String> storageNames = new ArrayList<>();
    public final ArrayList<Storage> storages = new ArrayList<>();

    /** The position of the named stream, or -1 when there is none. */
    public int indexOf(String name) {
        for (int i = 0; i < this.names.size(); i++) {
            if (this.names.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /** A read-only stream over the named stream's bytes; throws when there is no such stream. */
    public ByteSink openStream(String name) {
        int index = indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("No stream named " + name + " in the storage.");
        }
        return new ByteSink(this.streams.get(index), false);
    }

    /** A stream over the named stream's bytes that writes into them, or null when there is none. */
    public ByteSink getStream(String name) {
        int index = indexOf(name);
        return index < 0 ? null : new ByteSink(this.streams.get(index), true);
    }

    /** The storage of that name held inside this one; throws when there is no such storage. */
    public Storage openStorage(String name) {
        for (int i = 0; i < this.storageNames.size(); i++) {
            if (this.storageNames.get(i).equalsIgnoreCase(name)) {
                return this.storages.get(i);
            }
        }
        throw new IllegalArgumentException("No storage named " + name + " in the storage.");
    }
}
