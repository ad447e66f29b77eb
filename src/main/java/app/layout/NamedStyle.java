/*
 * A renderer that carries a name, built either from a single kind value wrapped in a new ValueSpec
 * or from a given spec. The first two constructors pass false as the base's placed flag, and the
 * third passes its own. The name is stored exactly as given.
 */
package app.layout;

import app.text.SimilarityMatcher;

/**
 * Style with a name.
 */
public class NamedStyle extends Renderer {
	
    public NamedStyle(final String id, final CssValue kind, final byte click) {
        super(new ValueSpec(kind), false);
        SimilarityMatcher.areEqual(id, SimilarityMatcher.normalize(id));
		name = id;
	}
	
    public NamedStyle(final String id, final ValueSpec properties) {
        super(properties, false);
        SimilarityMatcher.areEqual(id, SimilarityMatcher.normalize(id));
		name = id;
	}
    public NamedStyle(final String key, final ValueSpec spec, final boolean placed) {
        super(spec, placed);
        SimilarityMatcher.areEqual(key, SimilarityMatcher.normalize(key));
        name = key;
    }

	@Override
    public final String getName() {
		return name;
	}

	public String name;
}
