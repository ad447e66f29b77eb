package app.layout;

import app.text.ListUtil;

/**
 * A value made of three values, as a shorthand of three longhands gives it.
 */
public final class TripleValue extends ValueSpec {

    public CssValue first;
    public CssValue second;
    public CssValue third;

    /**
     * Keeps the values as fields and also hands them to ValueSpec as a three-item list, in order.
     */
    public TripleValue(CssValue first, CssValue second, CssValue third) {
        super(listOf(first, second, third));
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private static ValueList listOf(CssValue first, CssValue second, CssValue third) {
        CssValue[] items = {first, second, third};
        ValueList list = new ValueList();
        ListUtil.addAllArray(list.items, items);
        return list;
    }
}
