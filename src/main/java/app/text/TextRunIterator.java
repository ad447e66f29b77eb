/*
 * Splits a string into consecutive runs for font handling. Each advance call moves past the
 * previous run and scans code points, asking the subclass's fontForCodePoint for each one, until
 * FontUtils.requiresSeparateRun reports a break. offset and length describe the current run, which
 * currentText returns. The two flags record whether the run is a single code point that forced its
 * own run, and whether that font's cmap holds it.
 */
package app.text;

import app.font.FontUtils;
import app.font.PathUtils;

public abstract class TextRunIterator
{
    public String text;
    public int offset;
    public int length;
    public CodePointIterator codePoints;
    public FontContext currentFont;
    public boolean exactMatch;
    public boolean startsWithMatch;
    
    public abstract FontContext fontForCodePoint(final int codePoint);
    
    public TextRunIterator(final String s) {
        super();
        this.codePoints = new CodePointIterator("");
        this.text = s;
        this.offset = 0;
        this.length = 0;
        this.currentFont = null;
        this.startsWithMatch = false;
        this.exactMatch = false;
    }
    
    /**
     * Returns false once offset reaches the end. For example, in "ab" with only 'b' needing its
     * own run, the first call gives "a" (length 1, flags false), the second gives "b" with
     * startsWithMatch true, and the third returns false.
     */
    public final boolean advance() {
        this.offset += this.length;
        if (this.offset >= this.text.length()) {
            return false;
        }
        int offset = this.offset;
        final String text = this.text.substring(offset);
        this.codePoints.reset(text);
        while (this.codePoints.hasNext()) {
            final int codePoint = this.codePoints.next();
            if (!PathUtils.isValidCodePoint(codePoint)) {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: utf32Char");
            }
            int n;
            if (PathUtils.isSupplementaryCodePoint(codePoint)) {
                n = 2;
            }
            else {
                n = 1;
            }
            this.currentFont = this.fontForCodePoint(codePoint);
            if (FontUtils.requiresSeparateRun(codePoint, this.currentFont)) {
                // A breaking code point at the run's start becomes a run of its own, 2 chars long
                // for a supplementary one; otherwise the run stops just before it.
                if (offset == this.offset) {
                    this.length = n;
                    this.startsWithMatch = true;
                    this.exactMatch = this.currentFont.cmap.contains(codePoint);
                }
                else {
                    this.length = offset - this.offset;
                    this.startsWithMatch = false;
                }
                return true;
            }
            offset += n;
        }
        // No break was found, so the run takes the rest of the text and both flags are cleared.
        this.length = this.text.length() - this.offset;
        final boolean startsWithMatch = false;
        this.exactMatch = startsWithMatch;
        this.startsWithMatch = startsWithMatch;
        return true;
    }
    
    public final String currentText() {
        final String text = this.text;
        final int offset = this.offset;
        return text.substring(offset, this.length + offset);
    }
}
