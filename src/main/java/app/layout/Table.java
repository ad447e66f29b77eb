package app.layout;

/**
 * Handles the tokens of one RTF destination group. The reader calls reset when the group starts,
 * readAttribute for each control word and readColorTable for each run of text.
 */
public abstract class Table {
    /** The reader this handler writes into. */
    public final Codec state;
    /** The kind of destination handled. */
    public final int kind;

    public Table(Codec state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    public abstract void reset(RtfReader tokenizer);

    public abstract void readColorTable(RtfReader tokenizer);

    public abstract void readAttribute(RtfReader tokenizer);

    /** A control word the handler does not know is ignored, as RTF readers must; its name is kept. */
    public void handleUnknown(RtfReader tokenizer) {
        this.state.unknownKeywords.add(tokenizer.getKeyword());
    }
}
