package app.layout;

/**
 * A DrawingML text run (a:r) among a paragraph's runs: its text and its run properties (the
 * format). (app.layout.TextRun is a node visitor of another kind.)
 */
public class DmlTextRun extends TextPiece {
    public DmlTextRun() {
        super();
    }
}
