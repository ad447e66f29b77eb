package app.layout;

import app.text.SortedIntMap;

/**
 * One of the seven texts a StateStack gathers (kind 0 to 6): its characters, the runs emitted into
 * it by the position they were emitted at, and its flags.
 */
public final class TextRecord2 {
    public final int kind;
    public int flags;
    public final StringBuilder text = new StringBuilder();
    public final SortedIntMap<TextRun> buffer = new SortedIntMap<>();

    public TextRecord2(int kind) {
        this.kind = kind;
    }

    public int length() {
        return text.length();
    }
}
