package app.layout;

import app.text.ListUtil;

public class SpaceNormalizingWriter extends NodeTextWriter {
    public SpaceNormalizingWriter(ElementScope scope) {
        super(scope, true);
    }

    /**
     * Every char is written, with no filtering. Space-like chars are normalized to a plain space
     * first.
     */
    @Override
    public StringBuilder appendChar(StringBuilder stringBuilder, char c, int i) {
        // Space-like characters are written as a plain space.
        if (ListUtil.isSpaceLike(c)) {
            c = ' ';
        }

        // A null builder is replaced, so callers must keep the returned builder rather than the
        // one they passed in.
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
        }

        this.markWritten();
        stringBuilder.append(c);
        return stringBuilder;
    }

    @Override
    public WriteResult process(WriteResult result, WriteContext context, int i) {
        return super.process(result, context, i);
    }

    /**
     * Skipped nodes and embedded nodes produce no text from this writer.
     */
    @Override
    public boolean accepts(ElementNode frame, ElementNode curLabel) {
        return !NodeUtils.isSkipped(curLabel) && !(curLabel instanceof EmbeddedNode);
    }
}
