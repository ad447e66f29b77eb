/*
 * Holds the value specs that property definitions test CSS values against: a colour spec and a
 * length spec, plus builders for keyword specs. A ListSpec matches one of a fixed set of keywords,
 * and a GroupSpec accepts a value when any of its member specs does, so specs can be nested to
 * describe a property's alternatives.
 */
package app.layout;

/**
 * The value specs that the border properties are built from.
 */
public final class Specs {
    /** A colour: a hex colour such as #f00 or #ff0000, or a colour name. */
    public static final SpecValue leadingSpec = new ColorSpec();

    /** A length. */
    public static final SpecValue trailingSpec = new LengthSpec();

    private Specs() {
    }

    /** A spec that accepts the one keyword. */
    public static SpecValue wrap(CssValue keyword) {
        // The keyword is wrapped in a one-element array, so the result accepts only values equal
        // to it.
        return new ListSpec(new CssValue[]{keyword});
    }

    /** Accepts one of the listed keywords. */
    public static class ListSpec extends SpecValue {
        public CssValue[] keywords;

        public ListSpec(CssValue[] keywords) {
            this.keywords = keywords;
        }

        @Override
        public boolean accepts(CssValue value) {
            // Null is rejected before the loop, so a keyword's isSameAs never sees null; type is
            // compared first so only same-typed values are compared.
            if (value == null) {
                return false;
            }
            for (CssValue keyword : this.keywords) {
                if (keyword.type == value.type && keyword.isSameAs(value)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Accepts what any of its specs accepts. */
    public static class GroupSpec extends SpecValue {
        public ValueParser[] specs;

        public GroupSpec(ValueParser[] specs) {
            this.specs = specs;
        }

        @Override
        public boolean accepts(CssValue value) {
            // Specs are tried in order and the first that accepts decides; an empty array accepts
            // nothing. A null value is passed on to each spec.
            for (ValueParser spec : this.specs) {
                if (spec.accepts(value)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final class ColorSpec extends SpecValue {
        @Override
        public boolean accepts(CssValue value) {
            if (!(value instanceof TextValue)) {
                return false;
            }
            String text = ((TextValue) value).value;
            if (text == null || text.isEmpty()) {
                return false;
            }
            if (text.charAt(0) == '#') {
                // digits counts the characters after '#': "#f00" gives 3 and "#ff0000" gives 6,
                // while "#ff000" gives 5 and is rejected.
                int digits = text.length() - 1;
                if (digits != 3 && digits != 4 && digits != 6 && digits != 8) {
                    return false;
                }
                for (int i = 1; i < text.length(); i++) {
                    if (Character.digit(text.charAt(i), 16) < 0) {
                        return false;
                    }
                }
                return true;
            }
            // Text without '#' passes when every character is an ASCII letter, so "red" passes but
            // "red1" does not.
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z')) {
                    return false;
                }
            }
            return true;
        }
    }

    private static final class LengthSpec extends SpecValue {
        /** The type of a length value. */
        private static final int LENGTH = 4;

        @Override
        public boolean accepts(CssValue value) {
            // Only the value's type is read: a non-null value of type 4 is accepted, whatever its
            // number.
            return value != null && value.type == LENGTH;
        }
    }
}
