/*
 * Text writer that outputs space-like characters as a plain space, creates its StringBuilder on
 * demand, and rejects nodes that NodeUtils marks as skipped as well as embedded elements.
 */
package app.layout;

import app.text.ListUtil;

public class SpaceNormalizingWriter extends NodeTextWriter {
    public SpaceNormalizingWriter(ElementScope scope) {
        super(scope, true);
    }

    @Override
    public StringBuilder appendChar(StringBuilder stringBuilder, char c, int i) {
        // Space-like characters are written as a plain space.
        if (ListUtil.isWhitespace(c)) {
            c = ' ';
        }

        // A null builder gets a new one. The builder is returned so the caller keeps using the
        // same one.
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
        }

        this.ensureStarted();
        stringBuilder.append(c);
        return stringBuilder;
    }

    @Override
    public SegmentList addSegment(SegmentList result, CasedChar context, int i) {
        return super.addSegment(result, context, i);
    }

    @Override
    public boolean accepts(Node2 frame, Node2 curLabel) {
        // Only curLabel decides acceptance.
        return !NodeUtils.isSkipped(curLabel) && !(curLabel instanceof EmbeddedElement);
    }
}
