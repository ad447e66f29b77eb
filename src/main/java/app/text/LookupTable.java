package app.text;

import java.util.HashMap;

/**
 * A table that maps keys to the values looked up under them.
 */
public class LookupTable<K, V> extends HashMap<K, V> {
}
