/*
 * When the field changes, parses its code text with the field's formatter. On success it executes
 * the parsed code; on failure it reports range span 1 to the host's failure handler. The result
 * tree is refreshed in both cases.
 */
package app.layout;

import css.layout.StreamWrapper;

public final class SubmitCommand extends FieldEditor {

    public SubmitCommand(FieldBase field) {
        super(field);
    }

    @Override
    public final void onChanged() {
        LiteralSource source = new LiteralSource(((FieldBase) this.state).getCodeText());
        StreamWrapper holder = new StreamWrapper<>((Object) null);
        boolean parsed = ((FieldBase) this.state).getFormatter().buildResult(source, holder);
        ParsedFieldCode code = (ParsedFieldCode) holder.object;

        if (parsed) {
            new Executor((FieldBase) this.state, code, 0).run();
        } else {
            FailureHandler handler = ((ParserHost) ((FieldBase) this.state).getFormatter().host).getFailureHandler();
            // Without a handler, a parse failure is not reported anywhere.
            if (handler != null) {
                handler.handle(((FieldBase) this.state).getRangeSpan(1));
            }
        }

        ((FieldBase) this.state).resultTree.refresh();
    }
}
