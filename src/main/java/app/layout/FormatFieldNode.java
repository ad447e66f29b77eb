/*
 * Field whose result is the current time as a DateValue, taken from the style context's clock when
 * built through the shared factory and from the owner document's clock when createIterator renders
 * it. lookupIndex gives 1 for each of the three switches in tagSet and 2 for any other tag.
 */
package app.layout;

public class FormatFieldNode extends FieldBase implements NameIndexLookup {
    public static final app.text.TableTagSet tagSet = new app.text.TableTagSet("\\h", "\\s", "\\u");
    public static ValueFactory factory = new ResultFactory((byte) 0);

    public static final class ResultFactory implements ValueFactory {
        public ResultFactory(byte marker) {
        }

        @Override
        public final FieldData create(StyleContext context, FieldState ctx) {
            return new DateValue(context.getCurrentTime());
        }
    }

    @Override
    public final FieldEditor createIterator() {
        return new FieldRenderer(this, new DateValue(getOwnerDocument().getCurrentTime()));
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
