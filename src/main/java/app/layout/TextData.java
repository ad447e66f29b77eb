package app.layout;

/**
 * The state of reading the text properties of a number style: the formatting read so far is in
 * context.
 */
public class TextData extends ParserState {
}
