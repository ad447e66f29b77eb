/*
 * Implements run text operations over each node's display text: characters are read from it,
 * widths come from the font of the node's style, and run or frame text is joined, split or
 * shifted.
 */
package app.layout;

public final class CharSequenceOps extends DocumentWriterBase {

    public CharSequenceOps()
    {
        super(2);
    }

    @Override
    public final char getCharAt(InlineBox run, int offset) {
        return run.getDisplayText().charAt(offset);
    }

    @Override
    public final int getCount(InlineBox node) {
        // Returns the font-measured width of the whole display text, not its character count;
        // getTextLength gives the count.
        return node.style.getFont().measure(node.getDisplayText());
    }

    @Override
    public final void writeCellRange(TextRunNode2 left, TextRunNode2 right) {
        left.text = left.getDisplayText() + right.getDisplayText();
    }

    @Override
    public final void writeFrame(TextFrame parent, TextFrame append) {
        parent.setText(parent.text + append.text);
    }

    @Override
    public final void writeFrameSpan(TextFrame select, TextFrame append, int count) {
        // Moves count from the text value of select to append, replacing whatever append held.
        select.setText(select.text - count);
        append.setText(count);
    }

    @Override
    public final void writeGroup(InlineBox node) {
        // Do nothing.
    }

    @Override
    public final void writeMerge(TextRunNode2 left, TextRunNode2 right, int count) {
        // Splits the left run's text at count: with "abcdef" and count 2, left gets "cdef" and
        // right gets "ab"; a count beyond the length throws.
        String leftText = left.getDisplayText();
        String firstHalf = leftText.substring(0, 0 + count);
        String rightHalf = leftText.substring(count,
            leftText.length() - count + count);

        left.text = rightHalf;
        right.text = firstHalf;
    }

    @Override
    public final int writeRange(TextRunNode2 textNode, int offsetStart, int offsetEnd) {
        String displayText = textNode.getDisplayText();
        // The end offset is inclusive: the end index works out to offsetEnd + 1, so offsets 2 and
        // 4 measure three characters.
        String cachedText = displayText.substring(offsetStart,
            offsetEnd - offsetStart + 1 + offsetStart);
        int textWidth = textNode.style.getFont().measure(cachedText);

        return textWidth;
    }

    @Override
    public final int getFontSize(InlineBox node, int index) {
        char input = node.getDisplayText().charAt(index);
        return node.style.getFont().getCharWidth(input);
    }

    @Override
    public final int getTextLength(TextRunNode2 node) {
        return node.getDisplayText().length();
    }
}
