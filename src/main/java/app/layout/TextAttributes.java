package app.layout;

/**
 * Base of the attribute sets that hold text settings as unparsed strings.
 */
public class TextAttributes {
}
