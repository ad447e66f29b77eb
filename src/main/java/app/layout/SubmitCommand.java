package app.layout;

import app.text.TextEditorBase;
import css.layout.StreamWrapper;

public final class SubmitCommand extends TextEditorBase {

    public SubmitCommand(FieldBase field) {
        super(field);
    }

    /**
     * Parses the field code and runs it on success. On failure it passes part 1 to the failure
     * handler, if one is set. The result tree is updated in both cases.
     */
    @Override
    public final void execute() {
        LiteralSource source = new LiteralSource(((FieldBase) this.state).getCode());
        StreamWrapper holder = new StreamWrapper<>((Object) null);
        boolean parsed = ((FieldBase) this.state).getParser().tryParse(source, holder);
        ParsedFieldCode code = (ParsedFieldCode) holder.value;

        if (parsed) {
            new Executor((FieldBase) this.state, code).run();
        } else {
            FailureHandler handler = ((ParserHost) ((FieldBase) this.state).getParser().getHost()).getFailureHandler();
            if (handler != null) {
                handler.handle(((FieldBase) this.state).getPart(1));
            }
        }

        ((FieldBase) this.state).resultTree.update();
    }
}
