package app.layout;

public class FieldStart extends FieldChar {

    public OleMimeTypeResolver properties = null;

    /**
     * Both constructors pass character 20 to FieldChar. Only this one sets properties, and
     * the other leaves it null.
     */
    public FieldStart(ContextSettings cLoader, Emitter ts, int startOffset, OleMimeTypeResolver props) {
        super(cLoader, (char) 20, ts, startOffset);
        this.properties = props;
    }

    public FieldStart(ContextSettings cLoader, Emitter ts, int startOffset) {
        super(cLoader, (char) 20, ts, startOffset);
    }

    @Override
    public boolean accept(FlaggedNode matcher) {
        // The matcher's visitFieldK result decides whether traversal continues.
        return Node2.continueVisit(matcher.visitFieldK(this));
    }

    @Override
    public int getNodeType() {
        return 23;
    }

    /** The end mark of the field the separator belongs to, the marks of nested fields passed over; null when none follows. */
    public Node2 getEnd() {
        return FieldContext.forBegin(this).end;
    }
}
