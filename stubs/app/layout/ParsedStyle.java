// Stand-in: a parsed field formula expression (see StyleParser), holding the value it works out to.
package app.layout;

public final class ParsedStyle {
    public final FieldData value;

    public ParsedStyle(FieldData value) {
        this.value = value;
    }
}
