package app.layout;

import java.util.HashMap;

/**
 * The hyphenation dictionaries known, by language; a document may add its own, which come first.
 */
public final class HyphenationCache {
    public static final HashMap<String, HyphenDictionary> dictionaries = new HashMap<>();
    public static final HashMap<LayoutDocument, HashMap<String, HyphenDictionary>> documentDictionaries = new HashMap<>();

    private HyphenationCache() {
    }

    public static void register(String lang, HyphenDictionary dictionary) {
        dictionaries.put(lang, dictionary);
    }

    public static void register(LayoutDocument document, String lang, HyphenDictionary dictionary) {
        documentDictionaries.computeIfAbsent(document, d -> new HashMap<>()).put(lang, dictionary);
    }

    /** The dictionary for the language, or null when none is known. */
    public static HyphenDictionary lookup(String lang, LayoutDocument document) {
        if (lang == null)
            return null;
        HashMap<String, HyphenDictionary> own = documentDictionaries.get(document);
        if (own != null && own.containsKey(lang))
            return own.get(lang);
        return dictionaries.get(lang);
    }
}
