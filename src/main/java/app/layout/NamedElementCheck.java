/*
 * Walks a scope and sets inside while positioned between a range start (node type 9) and a range
 * end (type 10) whose names match targetName by SimilarityMatcher. found becomes true once a
 * matching start has been reached.
 */
package app.layout;

import app.text.SimilarityMatcher;

public final class NamedElementCheck extends ScopeWalker {
    public boolean found;
    public String targetName;

    public NamedElementCheck(ElementScope scope, String targetName) {
        super(scope, 2, false);
        this.targetName = targetName;
    }

    @Override
    public final void advance() {
        if (this.current().getNodeType() == 9 && SimilarityMatcher.areEqual(((RangeStartNode) this.current()).name, this.targetName)) {
            // Set before advancing, so the start node itself is treated as inside.
            this.inside = true;
            super.advance();
            this.found = true;
            return;
        }
        // Tested before advancing because current() moves on afterwards. inside is cleared only
        // after the advance, so the end node still counts as inside.
        boolean isEnd = this.current().getNodeType() == 10 && SimilarityMatcher.areEqual(((RangeEndNode) this.current()).name, this.targetName);
        super.advance();
        if (isEnd) {
            this.inside = false;
        }
    }
}
