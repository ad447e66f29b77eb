package app.text;

/**
 * What a parser is given besides its input: the settings the parse runs with.
 */
public class ParserContext {
    public ParseSettings settings = new ParseSettings();
}
