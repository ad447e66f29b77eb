/*
 * Implements the nth-child family of pseudo-classes. kind picks the variant, and index decides
 * which positions match. toText and toCss give the same text, except that toCss adds a leading
 * colon. matches finds the element's zero-based position among its parent's children, counting all
 * siblings or only those of the same type, from the start or from the end, and passes that
 * position to index.matchesIndex.
 */
package app.layout;

import app.text.SimilarityMatcher;

public final class NthPseudoClass extends PseudoClassSelector {

    /** 0 - type, 1 - last type, 2 - last child, any other - child  */

    public final int    kind;
    /**
     * matchesIndex receives a zero-based position, not a one-based one.
     */
    public Metrics    index;

    public NthPseudoClass(Metrics index, int nth) {
        super();
        this.kind = nth;
        switch (nth) {
            case 0: this.index = index; break;
            case 1: this.index = index; break;
            case 2: this.index = index; break;
            default: this.index  = index; break;
        }
    }

    /*
     *  Methods for {@link Selector} override
     */

    @Override
    public final String toText() {
        switch (kind) {
            case 0: return "nth-of-type(" + index.value() + ")";
            case 1: return "nth-last-of-type(" + index.value() + ")";
            case 2: return "nth-last-child(" + index.value() + ")";
            default: return "nth-child(" + index.value() + ")";
        }
    }

    @Override
    public final String toCss() {
        switch (kind) {
            case 0: return ":nth-of-type(" + index.value() + ")";
            case 1: return ":nth-last-of-type(" + index.value() + ")";
            case 2: return ":nth-last-child(" + index.value() + ")";
            default: return ":nth-child(" + index.value() + ")";
        }
    }

    @Override
    public final boolean matches(ElementNode element, int pe) {

        boolean result = false;

        // Every branch needs a parent, so an element with no parent never matches.
        switch (kind) {
            case 0:
                {
                    ElementNode parent;
                    if (((parent = element.parent()) != null)) {
                        ElementNode[] other;
                        int n = (other = parent.children()).length;
                        // Counts earlier siblings of the same type. For children [p, div, p*],
                        // where p* is the element, the loop reaches p* with sameTypeIndex 1 and
                        // calls matchesIndex(1).
                        for (int i = 0, sameTypeIndex = 0; i < n; i++) {
                            ElementNode child = other[i];
                            if (child == element) {
                                return this.index.matchesIndex(sameTypeIndex);
                            }
                            // Two elements have the same type only when both their names and their
                            // namespaces are similar.
                            if (SimilarityMatcher.isSimilar(child.name(), element.name())
                                    && SimilarityMatcher.isSimilar(child.namespace(), element.namespace())) {
                                sameTypeIndex++;
                            }
                        }
                    }
                }
                break;

            case 1:
                // siblings are counted from the end
                {
                    ElementNode parent;
                    if (((parent = element.parent()) != null)) {
                        ElementNode[] other;
                        int n = (other = parent.children()).length;
                        for (int i = 0, sameTypeIndex = 0; i < n; i++) {
                            // Walks from the last child backward. For children [p*, div, p], only
                            // the trailing p counts, so p* gets matchesIndex(1).
                            ElementNode child = other[n - i - 1];
                            if (child == element) {
                                return this.index.matchesIndex(sameTypeIndex);
                            }
                            if (SimilarityMatcher.isSimilar(child.name(), element.name())
                                    && SimilarityMatcher.isSimilar(child.namespace(), element.namespace())) {
                                sameTypeIndex++;
                            }
                        }
                    }
                }
                break;

            case 2:
                {
                    ElementNode parent;
                    if (((parent = element.parent()) != null)) {
                        int index;
                        ElementNode[] children;
                        int n = (children = parent.children()).length;
                        for (index = 0; index < n; index++) {
                            // Counts all siblings from the end. With 3 children and the element
                            // first, the loop reaches it at index 2.
                            if (children[n - index - 1] == element) {
                                return this.index.matchesIndex(index);
                            }
                        }
                    }
                }
                break;

            default:
                {
                    ElementNode parent;
                    if ((parent = element.parent()) != null) {
                        int index;
                        ElementNode[] other;
                        int n = (other = parent.children()).length;
                        for (index = 0; index < n; index++) {
                            // Plain position from the start: the first child gets matchesIndex(0).
                            if (other[index] == element) {
                                return this.index.matchesIndex(index);
                            }
                        }
                    }
                }
                break;

        }

        // Reached only when there is no parent or the element is not among its parent's children,
        // so the result is false.
        return result;
    }
}
