package app.layout;

/**
 * The text a field's code gives once its switches are applied, with the quiet flag it was
 * formatted with.
 */
public class ParsedFieldCode {
    public RichString text;
    public boolean quiet;

    public ParsedFieldCode(RichString text, boolean quiet) {
        this.text = text;
        this.quiet = quiet;
    }
}
