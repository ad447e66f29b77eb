package app.layout;

/**
 * The place of each of the 30 keyed slots of a list by its key (StyleList.normalize). Neither the
 * code nor a specification gives its keys, so every key answers as an unknown one: the default.
 */
public final class KeyIndex {
    public static final KeyIndex shared = new KeyIndex();

    public int indexOf(String key, int missing) {
        return missing;
    }
}
