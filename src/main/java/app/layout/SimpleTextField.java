package app.layout;

/** A field whose result is a text of its own (FieldResultText: its code's first argument). */
public interface SimpleTextField {
    String getText();
}
