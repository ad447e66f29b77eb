/*
 * Gives every style of a sheet an id made only of letters, digits and hyphens, unique across the
 * registry, and does the same for its comma-separated aliases. Built-in styles are first localized
 * and then mapped through TextUtils2.NAMES. Every id handed out is remembered in usedIds, so later
 * makeUniqueId calls keep avoiding it. The results are kept by style id in names and nameLists.
 */
package app.layout;

import app.text.IndexedMap;
import app.text.ObjectSet;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.Regex;
import app.text.SimilarityMatcher;

/**
 * Assigns unique style ids to the styles of a collection.
 */
public final class StyleIdRegistry {
	
	public static Regex NON_ID_CHARS = new Regex("[^-a-zA-Z0-9]*", 0);

    public StyleIdRegistry(final StyleSheet style) {
        final int count = style.byId.size();
        names = new IndexedMap<>(count);
		nameLists = new IndexedMap<>(0);
		usedIds = new ObjectSet<>();
        for (int i = 0; i < count; i++) {
            final TokenInfo element = style.get(i);
            String name = element.name;
            if (element.isBuiltIn()) {
				name = TextUtils2.localize(element.kind, name);
				name = (String) TextUtils2.NAMES.getOrDefault(name, name);
			}
            final int id = element.id;
            // A name with no allowed characters falls back to "a". Repeats gain a suffix, so two
            // styles named Heading give Heading and Heading0.
            final String styleId = makeUniqueId("a", name);
            names.put(id, styleId, true);

			final String nameList = element.aliases;
			if(NameFilter.hasText(nameList))
			{
                final String[] aliases = SimilarityMatcher.split(nameList, ',');
				// Aliases are made unique from last to first. An alias with no usable characters
				// takes the style's own id as base, which is already used, so it gains a suffix
				// such as Heading0.
				for(int j = aliases.length; --j >= 0; )
					aliases[j] = makeUniqueId(styleId, aliases[j]);
				nameLists.put(id, aliases, true);
			}
		}
	}

	/**
	 * Convert input into a valid ID.
	 */
    public final String makeUniqueId(final String base, final String name) {
        // first, transform input into a valid ID if necessary
        String id = NON_ID_CHARS.replaceAll(name, "");
		if(SimilarityMatcher.areEqual(id, ""))
			id = base;

		ListUtil.checkNotEmpty(id, "styleId");
		// check for conflicts
        int suffix = 0;
        String id2 = id;
        // Suffixes start at 0, giving id, id0, id1 and so on. Any candidate already taken,
        // including one from a name that ends in digits, is passed over.
        while(usedIds.contains(id2))
            id2 = id + suffix++;

        usedIds.add(id2);
		return id2;
	}

    public final String getName(final int id) {
        return names.get(id);
	}

	public IndexedMap<String> names;
    public IndexedMap<String[]> nameLists;
    public ObjectSet<String> usedIds;
}
