package app.text;

/**
 * Parses one input in a given format. The settings come from the context the parser is given;
 * subclasses set headerParsed once they have read the header.
 */
public abstract class FormatParser extends DocumentRenderer {
    public final InputSource input;
    public final ParserContext options;
    public final ParseSettings settings;
    public boolean keepGraphics;
    public boolean cancellable;
    public boolean headerParsed;

    public FormatParser(InputSource input, ParserContext options) {
        super(0);
        this.input = input;
        this.options = options;
        this.settings = options.settings;
        this.keepGraphics = this.settings.keepGraphics;
        this.cancellable = this.settings.cancellable;
    }

    public abstract ParseResult parse();
}
