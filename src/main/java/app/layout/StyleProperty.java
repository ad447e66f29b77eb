/*
 * Describes one CSS property by an integer kind. From a fixed table, the constructor picks the
 * property's name, whether it inherits, its initial value and the parser for its values, then
 * keeps the kind so the override hooks can branch on it. adjustLayout turns a left or right float
 * on non-inline content into wrapping settings. applyDirection maps vertical-align and
 * writing-mode values to text settings. applyFloat turns float into paragraph alignment plus a
 * fixed group of paragraph values. Every other kind passes through the hooks without effect.
 */
package app.layout;

import app.text.NameFilter;
import app.text.Regex;

/**
 * Style property with its name, inheritance, initial value and value parser.
 */
public final class StyleProperty extends CssProperty {
    /**
     * The hooks switch on this code: 16 is float, 2 is vertical-align and 0 is writing-mode. A
     * code outside 1 to 22 is also described as writing-mode by define, but only 0 gets
     * writing-mode handling in applyDirection.
     */
    public final int kind;

    public StyleProperty(int i) {
        this(i, define(i));
    }

    /**
     * Kept separate so that define runs once and its four results can reach super, which must be
     * the first statement.
     */
    private StyleProperty(int i, Definition definition) {
        super(definition.name, definition.inherited, definition.initial, definition.parser);
        kind = i;
    }

    /** Arguments passed to the base constructor for one kind of property. */
    private static final class Definition {
        final String name;
        final boolean inherited;
        final CssValue initial;
        final ValueParser parser;

        Definition(String name, boolean inherited, CssValue initial, ValueParser parser) {
            this.name = name;
            this.inherited = inherited;
            this.initial = initial;
            this.parser = parser;
        }
    }

    /**
     * Kinds 1 to 22 each name one property. Any other value, 0 included, falls to the default and
     * gives writing-mode, which is inherited and starts as horizontal-tb.
     */
    private static Definition define(int i) {
        switch(i)
        {
        case 1:
            return new Definition("widows", true, new NumberValue2(2D), ValueParsers.NUMBER);

        case 2:
            // vertical-align accepts one of its keywords, a percentage or a length.
            return new Definition("vertical-align", false, CssValue.BASELINE, new ValueParsers.AnyOfParser(new ValueParser[] {
                new ValueParsers.KeywordParser(new CssValue[] {
                    CssValue.BASELINE, CssValue.SUB, CssValue.SUPER, CssValue.TOP, CssValue.TEXT_TOP, CssValue.MIDDLE, CssValue.BOTTOM, CssValue.TEXT_BOTTOM
                }), ValueParsers.PERCENTAGE, ValueParsers.LENGTH
            }));

        case 3:
            return new Definition("transform", false, CssValue.NONE, ValueParsers.TRANSFORM_LIST);

        case 4:
            return new Definition("text-transform", true, CssValue.NONE, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.CAPITALIZE, CssValue.UPPERCASE, CssValue.LOWERCASE, CssValue.NONE
            }));

        case 5:
            return new Definition("text-anchor", true, CssValue.START, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.START, CssValue.MIDDLE, CssValue.END
            }));

        case 6:
            return new Definition("stroke-linejoin", true, CssValue.MITER, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.MITER, CssValue.ROUND, CssValue.BEVEL
            }));

        case 7:
            return new Definition("stroke-dashoffset", true, CssValue.ZERO, new ValueParsers.AnyOfParser(new ValueParser[] {
                ValueParsers.NUMBER, ValueParsers.PERCENTAGE, ValueParsers.LENGTH
            }));

        case 8:
            return new Definition("ruby-align", true, CssValue.AUTO, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.AUTO, CssValue.LEFT, CssValue.CENTER, CssValue.RIGHT, CssValue.DISTRIBUTE_LETTER, CssValue.DISTRIBUTE_SPACE, CssValue.LINE_EDGE
            }));

        case 9:
            return new Definition("page", false, CssValue.AUTO, ValueParsers.IDENTIFIER);

        case 10:
            return new Definition("page-break-after", false, CssValue.AUTO, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.AUTO, CssValue.ALWAYS, CssValue.AVOID, CssValue.LEFT, CssValue.RIGHT
            }));

        case 11:
            return new Definition("opacity", true, new NumberValue2(1.0D), ValueParsers.NUMBER);

        case 12:
            return new Definition("min-width", false, CssValue.ZERO, new ValueParsers.AnyOfParser(new ValueParser[] {
                ValueParsers.NON_NEGATIVE_LENGTH, ValueParsers.NON_NEGATIVE_PERCENTAGE
            }));

        case 13:
            // Among these sizes, only max-height accepts the none keyword, which is also its
            // initial value.
            return new Definition("max-height", false, CssValue.NONE, new ValueParsers.AnyOfParser(new ValueParser[] {
                ValueParsers.NON_NEGATIVE_LENGTH, ValueParsers.NON_NEGATIVE_PERCENTAGE, ValueParsers.keyword(CssValue.NONE)
            }));

        case 14:
            return new Definition("list-style-position", true, CssValue.OUTSIDE, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.INSIDE, CssValue.OUTSIDE
            }));

        case 15:
            return new Definition("font-style", true, CssValue.NORMAL, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.NORMAL, CssValue.ITALIC, CssValue.OBLIQUE
            }));

        case 16:
            return new Definition("float", false, CssValue.NONE, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.LEFT, CssValue.RIGHT, CssValue.NONE
            }));

        case 17:
            return new Definition("fill-opacity", true, new NumberValue2(1.0D), ValueParsers.NUMBER);

        case 18:
            return new Definition("dominant-baseline", false, CssValue.AUTO, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.AUTO, CssValue.TEXT_BOTTOM, CssValue.ALPHABETIC, CssValue.IDEOGRAPHIC, CssValue.MIDDLE, CssValue.CENTRAL, CssValue.MATHEMATICAL, CssValue.HANGING, 
                CssValue.TEXT_TOP
            }));

        case 19:
            return new Definition("clear", false, CssValue.NONE, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.NONE, CssValue.LEFT, CssValue.RIGHT, CssValue.BOTH
            }));

        case 20:
            return new Definition("box-sizing", true, CssValue.CONTENT_BOX, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.CONTENT_BOX, CssValue.PADDING_BOX, CssValue.BORDER_BOX
            }));

        case 21:
            return new Definition("border-collapse", true, CssValue.SEPARATE, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.COLLAPSE, CssValue.SEPARATE
            }));

        case 22:
            return new Definition("background-attachment", false, CssValue.SCROLL, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.SCROLL, CssValue.FIXED
            }));

        default:
            return new Definition("writing-mode", true, CssValue.HORIZONTAL_TB, new ValueParsers.KeywordParser(new CssValue[] {
                CssValue.HORIZONTAL_TB, CssValue.VERTICAL_RL, CssValue.VERTICAL_LR, CssValue.LR_TB, CssValue.RL_TB, CssValue.TB_RL, CssValue.LR, CssValue.RL, CssValue.TB
            }));
        }
    }

    @Override
    public void adjustLayout(ValueSpec valuespec, StyleVisitor stylevisitor)
    {
        // Only float acts here, and never for inline content. Left stores 1 and right stores 3
        // under key 0x38f, each with wrapping mode 2, wrap side 3 and false under 0x3b6. None
        // leaves the visitor untouched.
        switch(kind)
        {
        default:
            break;

        case 16:
            if(stylevisitor.isInline())
                break;
            Integer integer = null;
            // Left is checked before right, so a spec holding both is treated as left.
            if(valuespec.contains(CssValue.LEFT))
            {
                stylevisitor.setWrapping(2);
                integer = Integer.valueOf(1);
            } else
            if(valuespec.contains(CssValue.RIGHT))
            {
                stylevisitor.setWrapping(2);
                integer = Integer.valueOf(3);
            }
            if(integer == null)
            {
                break;
            } else
            {
                stylevisitor.properties.set(0x38f, integer);
                stylevisitor.setWrapSide(3);
                stylevisitor.properties.set(0x3b6, Boolean.FALSE);
                break;
            }
        }
    }

    @Override
    public void applyDirection(ValueSpec valuespec, TextProps textprops)
    {
        switch(kind)
        {
        default:
            break;

        case 2:
            // Only the first value is read. Among type-0 values, baseline and bottom give 2 and
            // top gives 0, while center, middle or any other keyword such as sub gives 1. Values
            // of any other type set nothing.
            valuespec.reset();
            CssValue cssvalue = valuespec.next();
            if(cssvalue.type == 0)
                if(cssvalue.matches(CssValue.BASELINE))
                    textprops.setVerticalAlignment(2);
                else
                if(cssvalue.matches(CssValue.TOP))
                    textprops.setVerticalAlignment(0);
                else
                if(cssvalue.matches(CssValue.CENTER) || !cssvalue.matches(CssValue.BOTTOM))
                    textprops.setVerticalAlignment(1);
                else
                    textprops.setVerticalAlignment(2);
            break;

        // A type-0 value of tb-rl, in any letter case, stores 5 under key 0xbea, and any other
        // text stores 0. The cast requires textprops.target to be an AttributeStore.
        case 0:
            valuespec.reset();
            CssValue cssvalue1 = valuespec.next();
            if(cssvalue1.type == 0)
            {
                String s = ((TextValue)cssvalue1).value;
                Regex pattern = CssSyntax.PATTERN;
                int i = 0;
                if(NameFilter.equalsIgnoreCase(s, "tb-rl"))
                    i = 5;
                ((AttributeStore)textprops.target).set(0xbea, Integer.valueOf(i));
            }
            break;
        }
    }

    @Override
    public void applyFloat(ValueSpec valuespec, ParagraphStyle paragraphstyle)
    {
        switch(kind)
        {
        default:
            break;

        case 16:
            // Right sets alignment 2 and left sets 0, while other values leave alignment alone.
            // The settings that follow are written for every float value, none included.
            valuespec.reset();
            CssValue cssvalue = valuespec.next();
            if(cssvalue.matches(CssValue.RIGHT))
                paragraphstyle.setAlignment(2);
            else
            if(cssvalue.matches(CssValue.LEFT))
                paragraphstyle.setAlignment(0);
            Integer integer = Integer.valueOf(2);
            NoteWriterContext notewritercontext = paragraphstyle.getBase().values;
            paragraphstyle.setValue(0x1040, integer);
            paragraphstyle.setValue(0x105e, Integer.valueOf(0));
            paragraphstyle.setValue(0x1072, Integer.valueOf(180));
            paragraphstyle.setValue(0x10ae, Integer.valueOf(180));
            paragraphstyle.setValue(0x10fe, Boolean.FALSE);
            // The base's value under 0xfaa must be present and an Integer. 2 becomes 3 and 1
            // becomes 2 under 0x1054, and any other value sets nothing. 0xfaa is then removed from
            // the style.
            int i = ((Integer)notewritercontext.getRequired(0xfaa)).intValue();
            if(i == 2)
            {
                paragraphstyle.setValue(0x1054, Integer.valueOf(3));
            } else
            if(i == 1)
                paragraphstyle.setValue(0x1054, Integer.valueOf(2));
            paragraphstyle.removeValue(0xfaa);
            // When the base holds 0x10f4, that value minus one goes to 0x104a, so 3 becomes 2. The
            // key is removed either way.
            if(notewritercontext.has(0x10f4))
                paragraphstyle.setValue(0x104a, Integer.valueOf(((Integer)notewritercontext.get(0x10f4)).intValue() - 1));
            paragraphstyle.removeValue(0x10f4);
            break;
        }
    }
}
