package app.layout;

import app.text.SimilarityMatcher;
import app.text.NameFilter;

/**
 * Matches an element by name, optionally restricted to the namespace of its scope.
 */
public class ClassSelector extends Selector {

    /** default specificity - 0, 0, 1 */

    public static Specificity defaultSpecificity = new Specificity(0, 0, 1);

    /*
     *  Methods for {@link Selector} override
     */

    @Override
    public final boolean matches(ElementNode element, int pseudoElement) {
        // Name and namespace are compared with SimilarityMatcher.isSimilar rather than equals, so
        // matching follows the equivalence it defines.
        if (SimilarityMatcher.isSimilar(element.name(), className)) {
            String namespace = element.namespace();
            String uri = scope.uri;
            // a scope without uri accepts any namespace
            if (uri == null || SimilarityMatcher.isSimilar(uri, namespace)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTag() {
        return className;
    }

    @Override
    public final String toText() {
        return className;
    }

    @Override
    public final String toCss() {
        // The name is encoded before rendering, so this output can differ from toText.
        String name = ScriptCodes.escapeIdentifier(className);
        return scope.render(name, null);
    }

    /** bare class name - without namespace qualifiers */

    public String className;

    /** namespace scope of the selector */

    public NamespaceScope scope;

    /**
     * Constructs a selector for the given name within the given namespace scope.
     */

    public ClassSelector(NamespaceScope scope, String className) {
        // An invalid name is rejected before any field is set.
        NameFilter.validate(className);
        this.scope = scope;
        this.className = className;
    }

    @Override
    public final Specificity getSpecificity() {
        // Every instance returns the same shared object, so changing it affects all class
        // selectors.
        return defaultSpecificity;
    }
}
