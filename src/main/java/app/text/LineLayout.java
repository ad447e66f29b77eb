package app.text;

import app.layout.Selector;

/**
 * One selector of a style rule together with the line of the style sheet the rule was read
 * from; of two rules that weigh the same, the one on the later line wins.
 */
public final class LineLayout {
    public final Selector selector;
    public final int line;

    public LineLayout(Selector selector, int line) {
        this.selector = selector;
        this.line = line;
    }
}
