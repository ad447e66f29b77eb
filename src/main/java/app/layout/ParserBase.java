package app.layout;

/**
 * Base of the parser state classes.
 */
public class ParserBase {
}
