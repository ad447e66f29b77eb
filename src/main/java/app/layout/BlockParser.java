package app.layout;

import java.util.ArrayList;

/**
 * Recognizes one kind of Markdown block at the start of a line. acceptsLine splits the line into
 * its indent, the run of the block's start chars (line) and the text after it (content); each
 * kind then decides in matchesAt whether the line opens its block.
 */
public abstract class BlockParser extends Token {
    /** The run of start chars after the indent. */
    public String line = "";
    /** The text after the run of start chars. */
    public String content = "";
    /** The lines of text the block has taken. */
    public ArrayList<String> lines = new ArrayList<>();
    /** How many chars of the line the match took. */
    public int matchLength;
    /** The indent of the line in columns, tabs going to the next multiple of 4. */
    public int indent;

    /** True when the block opens with the line from start. */
    public abstract boolean matchesAt(String text, int start);

    /** True for a char the run that opens the block is made of. */
    public abstract boolean isStartChar(char c);

    /** The block type code. */
    public abstract byte getTypeCode();

    /** True for a char of the indent before the run: a space or a tab. */
    public boolean isBlankChar(char c) {
        return c == ' ' || c == '\t';
    }

    public int getIndent() {
        return this.indent;
    }

    /** Writes the block to the renderer's document; a block that writes nothing of its own keeps this. */
    public void render(MarkdownRenderer renderer) {
    }

    /** Whether the block can hold the other block; a leaf block holds none. */
    public boolean canContain(BlockParser block) {
        return false;
    }

    /** The index of the node kind the block makes (ThematicBreakBlock: 0 or 2). */
    public int getNodeIndex() {
        return 0;
    }

    /**
     * Splits the line from start into indent, run and content. False only when start lies past
     * the end of the text.
     */
    public boolean acceptsLine(String text, int start) {
        if (start > text.length()) {
            return false;
        }
        int i = start;
        this.indent = 0;
        while (i < text.length() && isBlankChar(text.charAt(i))) {
            this.indent = text.charAt(i) == '\t' ? (this.indent / 4 + 1) * 4 : this.indent + 1;
            i++;
        }
        int runStart = i;
        while (i < text.length() && isStartChar(text.charAt(i))) {
            i++;
        }
        this.line = text.substring(runStart, i);
        this.content = text.substring(i);
        return true;
    }
}
