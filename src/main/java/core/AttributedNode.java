package core;

import app.layout.AttributeSet2;
import app.layout.RunNode;

/** A node of a document that carries attributes of its own (TextEditorBase compares, copies and merges them). */
public abstract class AttributedNode extends RunNode {
    public AttributeSet2 attributes = new AttributeSet2();
}
