/*
 * Serves either the CSS background-position or the content property, chosen by variant, with 1
 * meaning background-position. Each override switches on variant: background-position parses one
 * or two keyword values into a PairNode, filling a missing second value with CENTER. Content keeps
 * whatever list it is given and swaps its initial marker during normalization.
 */
package app.layout;

import app.text.ListUtil;
import app.text.MatchState;

public final class ValueListProperty extends Property
{
    public static final int BACKGROUND_POSITION = 1;
    public static final int CONTENT = 0;

    public final int variant;

    public ValueListProperty(int variant)
    {
        // The initial value is a pair of DEFAULT_POSITION for background-position, or a list
        // holding only INITIAL_CONTENT for content.
        super(variant == 1 ? "background-position" : "content", false,
                variant == 1 ? new PairNode(CssValue.DEFAULT_POSITION, CssValue.DEFAULT_POSITION) : new ValueSpec(contentList()));
        this.variant = variant;
    }

    // Initial value list of the "content" property.
    private static ValueList contentList()
    {
        ValueList list = new ValueList();
        ListUtil.addAllArray(list.items, new CssValue[] {CssValue.INITIAL_CONTENT});
        return list;
    }

    /**
     * Accepts the second value of a background-position pair: types 3, 4 or 5, or TOP, CENTER or
     * BOTTOM; CENTER also passes isPrimaryValue, so it fits either slot.
     */
    public static boolean isSecondaryValue(CssValue value)
    {
        return value.type == 4 || value.type == 5 || value.isSameAs(CssValue.TOP) || value.isSameAs(CssValue.CENTER)
                || value.isSameAs(CssValue.BOTTOM) || value.type == 3;
    }

    /**
     * Same as isSecondaryValue but with LEFT and RIGHT in place of TOP and BOTTOM.
     */
    public static boolean isPrimaryValue(CssValue value)
    {
        return value.type == 4 || value.type == 5 || value.isSameAs(CssValue.LEFT) || value.isSameAs(CssValue.CENTER)
                || value.isSameAs(CssValue.RIGHT) || value.type == 3;
    }

    @Override
    public Renderer createValueRenderer(boolean important)
    {
        switch (variant)
        {
            case BACKGROUND_POSITION:
            {
                TextValue text;
                return new NamedStyle(this.kind, new PairNode(text = CssValue.DEFAULT_TEXT, text), important);
            }
            case CONTENT:
            default:
                return new NamedStyle(this.kind, new ValueSpec(CssValue.DEFAULT_TEXT), important);
        }
    }

    @Override
    public final ValueSpec matchValues(ValueList values, boolean important)
    {
        switch (this.variant)
        {
            case CONTENT:
                return new ValueSpec(values);
            default:
            {
                // One value must be primary and gets CENTER as its second, e.g. LEFT becomes
                // (LEFT, CENTER); two values must be primary then secondary, so (LEFT, TOP) passes
                // and (TOP, LEFT) gives null; any other count gives null.
                if (values.getCount() != 1)
                {
                    if (values.getCount() != 2
                            || !isPrimaryValue(values.valueAt(0)) || !isSecondaryValue(values.valueAt(1)))
                        return null;

                    return new PairNode(values.valueAt(0), values.valueAt(1));
                }

                if(!isPrimaryValue(values.valueAt(0)))
                    return null;

                return new PairNode(values.valueAt(0), CssValue.CENTER);
            }
        }
    }

    @Override
    public ValueSpec normalizeValues(ValueSpec spec, ValueContext context)
    {
        switch (this.variant)
        {
            case CONTENT:
                // When context is enabled, a lone INITIAL_CONTENT is replaced by EMPTY_CONTENT and
                // any other list passes unchanged; when disabled, the value is reset to the
                // initial list.
                if(context.enabled)
                {
                    if (spec.count() == 1 && spec.getValue(0).isSameAs(CssValue.INITIAL_CONTENT))
                    {
                        ValueList list = new ValueList();
                        ListUtil.addAllArray(list.items, new CssValue[] {CssValue.EMPTY_CONTENT});
                        spec = new ValueSpec(list);
                    }
                }
                else
                    spec = new ValueSpec(contentList());
                return spec;
            default:
                return Property.normalizeDefault(spec, context);
        }
    }

    @Override
    public final Renderer matchValueAt(ValueList values, int index, boolean important, boolean lenient, MatchState state)
    {
        Renderer renderer = null;
        switch (this.variant)
        {
            case CONTENT:
                // Content values are not matched one position at a time: nothing is consumed and
                // null is returned.
                state.consumed = 0;
                return null;
            default:
                state.consumed = 0;
                // Consumed stays 0 unless buildRenderer accepts the pair or the single value; e.g.
                // [LEFT, TOP] at index 0 consumes 2 if the pair is accepted, while [TOP] gives
                // null.
                if (index < values.getCount())
                {
                    if (isPrimaryValue(values.items.get(index))
                        && index + 1 < values.getCount()
                        && isSecondaryValue(values.valueAt(index + 1)))
                    {
                        ValueList pair = new ValueList();
                        ListUtil.addAllArray(pair.items, new CssValue[] {values.items.get(index), values.valueAt(index + 1)});
                        renderer = this.buildRenderer(pair, important, lenient);
                        if(renderer != null)
                            state.consumed = 2;
                    }

                    // Falls back to the single value when no secondary follows or buildRenderer
                    // rejects the pair.
                    if (renderer == null && isPrimaryValue(values.items.get(index)))
                    {
                        ValueList single = new ValueList();
                        ListUtil.addAllArray(single.items, new CssValue[] {values.items.get(index)});
                        renderer = this.buildRenderer(single, important, lenient);
                        if (renderer != null)
                            state.consumed = 1;
                    }
                }
                return renderer;
        }
    }
}
