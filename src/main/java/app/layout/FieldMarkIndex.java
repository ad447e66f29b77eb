/*
 * Indexes document fields by one of their nodes. Each processField call takes the field from
 * buildResult() and stores it in entries, keyed by the node that mode selects.
 */
package app.layout;

import java.util.HashMap;

public final class FieldMarkIndex extends NodeVisitor2 {
    public int mode;
    public HashMap<Node2, DocumentField> entries;

	public FieldMarkIndex(final int mode) {
		super(null);
		this.entries = new HashMap<Node2, DocumentField>();
		this.mode = mode;
	}

    @Override
    public final void processField() {
        // Mode 22 keys by getProperties() and mode 24 by getStyleSettings(). Mode 23 keys by
        // getSeparatorRange() and skips fields where that is null. The constructor accepts any
        // other mode, but it throws IllegalArgumentException here. A repeated key replaces the
        // earlier field.
        switch(mode) {
            case 22: {
                this.entries.put(buildResult().getProperties(), buildResult());
                break;
            } case 23: {
                if(buildResult().getSeparatorRange() != null) {
                    this.entries.put(buildResult().getSeparatorRange(), buildResult());
                }
                break;
            } case 24: {
                this.entries.put(buildResult().getStyleSettings(), buildResult());
                break;
            } default: throw new IllegalArgumentException();
        }
    }
}
