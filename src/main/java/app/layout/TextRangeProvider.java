package app.layout;

/**
 * The formatter of the \* CHARFORMAT switch (code 53, Registry.buildFilters): the result's first run
 * takes the style of the field code's first run, as CompositeVisitor over the code's nodes does.
 */
public final class TextRangeProvider implements ResultFormatter {
    public final FieldBase field;

    public TextRangeProvider(FieldBase field) {
        this.field = field;
    }

    @Override
    public Callback build() {
        return new CompositeVisitor(this.field.getRangeSpan(0));
    }
}
