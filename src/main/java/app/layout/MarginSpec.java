package app.layout;

import app.text.Bounds;

/**
 * The four page margins a writer is given (MarginWriter), in points; only the sides set are flagged.
 */
public class MarginSpec extends BoxSides {
    public MarginSpec() {
        super("margin-");
    }

    /** The sides as they apply to a frame; they are held in points already, so unit and frame change nothing. */
    public BorderProperties resolve(double unit, Bounds frame) {
        return this;
    }
}
