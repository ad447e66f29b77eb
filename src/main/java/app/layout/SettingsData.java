package app.layout;

import java.util.HashMap;

/**
 * The settings of a document, with the document they belong to; a new document takes a copy of
 * the defaults.
 */
public class SettingsData implements Cloneable {
    private static final SettingsData DEFAULT = new SettingsData();
    public CompositeNode document;
    /** The compatibility settings by name. */
    public HashMap<String, NamespacedValue> styleSource = new HashMap<>();

    public static SettingsData getDefault() {
        return DEFAULT;
    }

    /** A copy that belongs to no document yet. */
    public SettingsData copy() {
        try {
            SettingsData copy = (SettingsData) clone();
            copy.document = null;
            copy.styleSource = new HashMap<>(styleSource);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
