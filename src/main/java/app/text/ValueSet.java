package app.text;

/**
 * A set of values, such as the glyph indexes a font frame maps from old to new; callers only name
 * it as a type.
 */
public class ValueSet<T> {
}
