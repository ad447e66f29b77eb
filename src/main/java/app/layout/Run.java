package app.layout;

/** A run a document writer writes: its document, text and properties (885 its ruby, a RubyInfo). */
public class Run {
    public ContextSettings document;
    public String text;
    public StyleList properties;

    public Run(ContextSettings document, String text, StyleList properties) {
        this.document = document;
        this.text = text;
        this.properties = properties;
    }
}
