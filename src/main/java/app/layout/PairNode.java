package app.layout;

import app.text.ListUtil;

public final class PairNode extends ValueSpec {

    public CssValue first;
    public CssValue second;

    /**
     * Keeps both values as fields and also hands them to ValueSpec as a two-item list, left
     * first.
     */
    public PairNode(CssValue left, CssValue right) {
        super(listOf(left, right));
        this.first = left;
        this.second = right;
    }

    /**
     * Static because it runs before super() completes.
     */
    private static ValueList listOf(CssValue left, CssValue right) {
        CssValue[] items = {left, right};
        ValueList list = new ValueList();
        ListUtil.addAllArray(list.items, items);
        return list;
    }
}
