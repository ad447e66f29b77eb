package app.text;

/** The name a normalized style name was given, by that name (HtmlNodeBuilder's style aliases). */
public class AliasMap extends KeyedList<String> {
    public AliasMap() {
        super(0);
    }
}
