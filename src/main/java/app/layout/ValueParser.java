package app.layout;

/** What a CSS property accepts as its value (StyleProperty's parsers; Specs' value specs are ones). */
public interface ValueParser {
    boolean accepts(CssValue value);
}
