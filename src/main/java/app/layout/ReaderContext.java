package app.layout;

import java.util.HashMap;

/**
 * What the readers of one XML part share: the reader and the part's relationships.
 */
public class ReaderContext {
    public final XmlReader reader;
    /** The target of each relationship of the part, by relationship id. */
    public final HashMap<String, String> targets = new HashMap<>();

    public ReaderContext(XmlReader reader) {
        this.reader = reader;
    }

    /** The target of the relationship with the given id, or null when the part has none. */
    public String resolveTarget(String id) {
        return this.targets.get(id);
    }
}
