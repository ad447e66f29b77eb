/*
 * Leaf range node in a singly linked chain that wraps one SdtProperty. When that property is a
 * StructuredNode, the node reports kind 2 and takes its label from it; otherwise it reports kind 3
 * and reads the label of the model as a LabeledProperty.
 */
package app.layout;

public class SdtTreeNode extends OrderedElement {

    public SdtTreeNode next;
    public SdtProperty model;

    public final String getLabel() {
        final String label;
        if (asStructured() != null) {
            label = asStructured().label;
        } else {
            label = (model instanceof LabeledProperty ? (LabeledProperty)model : null).label;
        }
        return label;
    }

    public SdtTreeNode(SdtProperty model) {
        super(0);
        this.model = model;
    }

    @Override
    public final void setNext(RangeNode node) {
        this.next = (SdtTreeNode)node;
    }

    @Override
    public final RangeNode getNext() {
        return next;
    }

    @Override
    public final int getKind() {
        final int result;
        if (asStructured() != null) {
            result = 2;
        } else {
            result = 3;
        }
        return result;
    }

    public final StructuredNode asStructured() {
        return model instanceof StructuredNode ? (StructuredNode)model : null;
    }

    @Override
    public final boolean isLeaf() {
        return true;
    }

    @Override
    public final RangeNode copy() {
        // The copy shares the same model object rather than a copy of it, and its next field
        // starts as null.
        SdtTreeNode copy = new SdtTreeNode(model);
        copyChildrenTo(copy);
        return copy;
    }
}
