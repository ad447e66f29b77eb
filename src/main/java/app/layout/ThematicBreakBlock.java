/*
 * Markdown block parser whose behaviour is chosen by kind, with every method switching on the same
 * field. Kind 1 recognizes thematic breaks and renders them as horizontal rules. Kind 0 matches
 * lines with blank content and writes its content as text. Adding a kind means updating each
 * switch.
 */
package app.layout;

import app.text.NameFilter;

public final class ThematicBreakBlock extends BlockParser {

    public final int kind;

    @Override
    public boolean isBlankChar(char character) {
        int val = this.kind;
        switch (val) {
            case 0:
                return false;
            default:
                return (character == ' ')
                || (character == '\t');
        }
    }

    @Override
    public boolean isStartChar(char beforeChar) {
        int val = this.kind;

        switch (val) {
            default:
            case 0:
                return false;
            case 1:
                return (beforeChar == '-')
                || (beforeChar == '_')
                || (beforeChar == '*')
                || (beforeChar == ' ');
        }
    }

    @Override
	public final boolean matchesAt(String token, int nodeToChange) {
        int kindValue = this.kind;
        boolean result = false;
        switch (kindValue) {
            default:
                // Non-zero kinds match only when the line is accepted, no content has been
                // gathered and the indent is at most 3, and then only if the line is a break. For
                // example, "***" with indent 3 and empty content qualifies, while indent 4 does
                // not.
                return acceptsLine(token, nodeToChange)
                && (this.content.length()) <= 0
                && getIndent() <= 3
                ? this.isThematicBreak() : result;
            case 0:
                // Kind 0 requires a position of zero or less, or one that is not the end of the
                // token, and then matches when the content is blank.
                if (acceptsLine(token, nodeToChange)
                && ((nodeToChange <= 0) || (nodeToChange != token.length()))) {
                    return NameFilter.isBlank(this.content);
                }
                break;
        }

        return result;
    }

    // At least three identical non-space characters, spaces ignored
    public boolean isThematicBreak() {
        // Lines shorter than three characters fail before counting. A line starting with a space
        // fails at its first non-space character, which is compared with that leading space. For
        // example, "- - -" counts three '-' and passes, while "-*-" fails at '*'.
        if (this.line.length() < 3) {
            return false;
        }

        int count = 0;
        for (int index = 0; index < this.line.length(); index++) {
            char ch = this.line.charAt(index);
            if (ch != ' ') {
                if (ch != this.line.charAt(0)) {
                    return false;
                }
                count++;
            }
        }

        return count >= 3;
    }

    @Override
    public void render(MarkdownRenderer xml_bldr) {
        int kindValue = this.kind;
        switch (kindValue) {
            default:
                xml_bldr.builder.writeText(this.content, false);
                return;
            case 1:
                // beginBlock and endBlock bracket the inserted horizontal rule.
                xml_bldr.beginBlock(this);
                DocumentBuilder writer = xml_bldr.builder;
                writer.insertNode(StyleVisitor.createHorizontalRule(writer.document));
                xml_bldr.endBlock(this);
                break;
        }
    }

    @Override
    public final boolean canContain(BlockParser ctrBlock) { return false; }

    @Override
    public final byte getTypeCode() {
        int xx = this.kind;
        switch (xx) {
            default: return 14;
            case 0: return 11;
        }
    }

    @Override
    public final int getNodeIndex() {
        int xx = this.kind;
        switch (xx) {
            default: return 2;
            case 0: return 0;
        }
    }

    public ThematicBreakBlock(int kind_value) {
        this.kind = kind_value;
    }
}
