package app.layout;

import app.text.TextEditorBase;

/**
 * Shows the current date from the field context's clock, converted to local time.
 */
public class FormatFieldNode extends DocumentField implements NameIndexLookup {
    public static final app.text.TableTagSet tagSet = new app.text.TableTagSet("\\h", "\\s", "\\u");
    public static ValueFactory factory = new ResultFactory((byte) 0);

    public static final class ResultFactory implements ValueFactory {
        /**
         * The marker byte is ignored.
         */
        public ResultFactory(byte marker) {
        }

        @Override
        public final FieldData create(StyleContext context, EvaluationContext ctx) {
            return new DateFieldData(context.clock.now().toLocal());
        }
    }

    @Override
    public final TextEditorBase createIterator() {
        return new FieldRenderer(this, new DateFieldData(getFieldStart().getContext().clock.now().toLocal()));
    }

    @Override
    @Deprecated
    public int lookupIndex(String tag) {
        switch (tagSet.indexOf(tag)) {
            case 0:
            case 1:
            case 2:
                return 1;
            default:
                return 2;
        }
    }
}
