package app.text;

import java.util.ArrayList;

/**
 * A storage in the tree of a structured storage file: its class id and the storages and streams
 * it holds, by name, in the order they were added.
 */
public final class TextBoxNode {
    public final Guid classId;
    public final ArrayList<String> names = new ArrayList<>();
    /** Each item is a TextBoxNode (a storage) or a ByteStream (a stream). */
    public final ArrayList<Object> items = new ArrayList<>();

    public TextBoxNode(Guid classId) {
        this.classId = classId;
    }

    public void add(String name, Object item) {
        this.names.add(name);
        this.items.add(item);
    }
}
