package app.layout;

/**
 * The value parsers the CSS properties are defined with (StyleProperty): by kind of value (the
 * CssValue types: 0 keyword, 1 list, 3 number, 4 length, 5 percentage), and the keyword and
 * any-of parsers, which are Specs' list and group specs.
 */
public final class ValueParsers {
    public static final ValueParser NUMBER = new TypeParser(3, false);
    public static final ValueParser PERCENTAGE = new TypeParser(5, false);
    public static final ValueParser LENGTH = Specs.trailingSpec;
    public static final ValueParser NON_NEGATIVE_LENGTH = new TypeParser(4, true);
    public static final ValueParser NON_NEGATIVE_PERCENTAGE = new TypeParser(5, true);
    public static final ValueParser IDENTIFIER = new TypeParser(0, false);
    /** A transform: a list of its functions; no function value is told apart from other lists here. */
    public static final ValueParser TRANSFORM_LIST = new TypeParser(1, false);

    private ValueParsers() {
    }

    public static ValueParser keyword(CssValue keyword) {
        return Specs.wrap(keyword);
    }

    public static final class KeywordParser extends Specs.ListSpec {
        public KeywordParser(CssValue[] keywords) {
            super(keywords);
        }
    }

    public static final class AnyOfParser extends Specs.GroupSpec {
        public AnyOfParser(ValueParser[] parsers) {
            super(parsers);
        }
    }

    private static final class TypeParser extends SpecValue {
        private final int type;
        private final boolean nonNegative;

        TypeParser(int type, boolean nonNegative) {
            this.type = type;
            this.nonNegative = nonNegative;
        }

        @Override
        public boolean accepts(CssValue value) {
            return value != null && value.type == this.type && (!this.nonNegative || value.getNumber() >= 0);
        }
    }
}
