/*
 * Property container of kind 0 whose settings are a TrackingCharScanner created in the
 * constructor. getSettings returns that same instance on every call.
 */
package app.layout;

import app.text.PropertyContainer;
import app.text.CharSink;

public final class PropertyHolder extends PropertyContainer {
    public TrackingCharScanner scanner;
    /** The defaults of the section's paragraphs (a TextDefaults). */
    public Object defaults;

    public PropertyHolder() {
        super(13);
        this.scanner = new TrackingCharScanner();
    }

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final CharSink getSettings() {
        return this.scanner;
    }
}
