package app.layout;

/**
 * A piece of text with the run formatting it is set in.
 */
public class TextPart {
    public String text;
    public ElementRun run;
}
