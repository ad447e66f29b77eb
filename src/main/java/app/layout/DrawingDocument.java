package app.layout;

import app.text.MessageLog;

/**
 * The document an effect record is written for: the target that receives the result, the effect
 * list and the context that builds the effect.
 */
public class DrawingDocument {
    public Object target;
    public Object effects;
    public Object context;
    /** The document the drawing belongs to. */
    public Object owner;
    /** The theme the drawing takes its colours and fonts from; null for none. */
    public Theme theme;

    /** How fully the drawing's effects are drawn (EffectRenderer): 0 simplified, 2 in full. */
    public IntValue documentKind = new IntValue(0);

    private final DrawingSettings settings = new DrawingSettings();
    /** What the drawing could not render as given. */
    private final MessageLog warnings = new MessageLog();

    public DrawingDocument() {
    }

    /** StateStack makes one of kind 13; the kind is not read anywhere. */
    public DrawingDocument(int kind) {
    }

    /** How this document renders shapes. */
    public DrawingSettings getSettings() {
        return settings;
    }

    public MessageLog getWarnings() {
        return warnings;
    }

    public Theme getTheme() {
        return theme;
    }

    public IntValue getDocumentKind() {
        return documentKind;
    }
}
