/*
 * Strips escape backslashes and boundary delimiters from strings while tracking escape state in
 * fields, so that state carries over between calls. unescape walks the characters: each backslash
 * toggles inEscape and is copied only when it is itself escaped or when escapes are dropped after
 * output has started. A delimiter at the first or last position is dropped unless it is escaped.
 * appendChar and addSegment create their builders lazily and mark the tracker started. For
 * example, two backslashes with keepEscapes false give one backslash.
 */
package app.layout;

public class EscapeTracker {
    public boolean inEscape;
    public boolean started;
    public boolean escapable;
    public boolean keepEscapes;

    /**
     * Only the first and last positions can hold a removable delimiter, and only when escapable is
     * set.
     */
    public final boolean isEscapableAt(char th, int ich, int cch) {
        if (!this.escapable) {
            return false;
        } else {
            return (ich == 0 || ich == cch - 1) &&
                    app.text.NameFilter.isDelimiter(th);
        }
    }

    public EscapeTracker(boolean b1, boolean b2) {
        this.escapable = b1;
        this.keepEscapes = b2;
    }

    public boolean isSuppressed() {
        // This hook lets subclasses keep started false. The base tracker never suppresses, so the
        // first appended character sets started.
        return false;
    }

    public final void ensureStarted() {
        if (!this.started) {
            if (!this.isSuppressed()) {
                this.started = true;
            }
        }
    }

    public StringBuilder appendChar(StringBuilder sbl, char ch, int ich) {
        if (sbl == null) {
            sbl = new StringBuilder();
        }

        this.ensureStarted();
        sbl.append(ch);
        return sbl;
    }

    /**
     * With fReadOnly, backslashes and delimiters are copied as ordinary characters and inEscape is
     * reset after each one.
     */
    public final String unescape(String str, boolean fReadOnly) {
        int ichMax = str.length();
        StringBuilder sbCLn = null;

        for (int ich = 0; ich < ichMax; ++ich) {
            char ch = str.charAt(ich);
            boolean fRaw;
            if (ch == '\\' && !fReadOnly) {
                // Tracing two backslashes with keepEscapes false and started false: the first is
                // not copied and sets inEscape. The second is copied because inEscape is set, then
                // clears it.
                fRaw = this.inEscape || !this.keepEscapes &&
                        this.started;
                if (fRaw) {
                    sbCLn = this.appendChar(sbCLn, ch, ich);
                }

                this.inEscape = !this.inEscape;
            } else {
                fRaw = this.isEscapableAt(ch, ich, ichMax) && !this.inEscape &&
                        !fReadOnly;
                // A dropped delimiter still clears inEscape, just like a copied character.
                if (fRaw) {
                    this.inEscape = false;
                } else {
                    sbCLn = this.appendChar(sbCLn, ch, ich);
                    this.inEscape = false;
                }
            }
        }

        // If every character was dropped, or the input was empty, the result is an empty string.
        if (sbCLn != null) {
            return sbCLn.toString();
        } else {
            return "";
        }
    }

    public SegmentList addSegment(SegmentList mts, CasedChar lp, int ich) {
        if (mts == null) {
            // The segment list is created on first use with capacity 6.
            mts = new SegmentList(6, null);
        }

        ensureStarted();
        app.text.ListUtil.addAndGetIndex(mts.items, lp);
        return mts;
    }
}
