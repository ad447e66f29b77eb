package app.layout;

import app.text.Guid;

/**
 * A text field among a paragraph's runs (a:fld): its id, its type (a slide number, a date ...),
 * its own paragraph properties, and the text and run properties of the run it shows.
 */
public class FieldRun extends TextPiece {
    public Guid id = Guid.EMPTY;
    /** The field type; "" when none is given. */
    public String type = "";
    /** The field's paragraph properties; null until some are given. */
    public ParagraphProps paragraphProperties;

    public String getType() {
        return this.type;
    }
}
