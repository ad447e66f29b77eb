/*
 * Recognises a line made only of one repeated '=' or '-' character, indented at most three columns
 * and with only blank text around it. Such a line is marked as kind 2, with level 1 for '=' and
 * level 2 for '-'. The width and length helpers report its indentation and its span.
 */
package app.layout;

import app.text.NameFilter;

public final class EqualsDashToken extends LineToken
{
    public String prefix;
    
    @Override
    public final boolean tryParse(final String line, final int n) {
        if (!super.matches(line, n)) {
            return false;
        }
        if (super.getIndent() > 3) {
            return false;
        }
        if (super.markerText.length() == 0) {
            return false;
        }
        // The marker must repeat a single character.
        final char first = super.markerText.charAt(0);
        for (int i = 1; i < super.markerText.length(); ++i) {
            if (super.markerText.charAt(i) != first) {
                return false;
            }
        }
        // Leading or trailing text that is not blank rejects the line. For example, "===" gives
        // level 1 and "---" gives level 2, while "=-=" already failed the loop above.
        if (NameFilter.isBlank(super.leadingText) && NameFilter.isBlank(super.trailingText)) {
            super.kind = 2;
            super.level = ((first == '=') ? 1 : 2);
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean isMarkerChar(final char c) {
        return c == '=' || c == '-';
    }
    
    @Override
    public final byte getTokenType() {
        return 16;
    }
    
    /**
     * Adds to the indent the measured width of the first stored line's leading whitespace; a line
     * that is all spaces adds nothing.
     */
    @Override
    public final int getIndentWidth() {
        int n = this.getIndent();
        if (super.lines.size() > 0) {
            final String s = super.lines.get(0);
            final int end = NameFilter.firstNonSpace(s);
            if (end != -1) {
                n += TextMeasure.measureWidth(s.substring(0, end));
            }
        }
        return n;
    }
    
    @Override
    public final int getLength() {
        // Falls back to text when no prefix is set.
        String prefix = this.prefix;
        if (prefix == null) {
            prefix = super.text;
        }
        return prefix.length() + super.markerText.length();
    }
}
