// Stand-in for the node import engine's visitor of an imported field result (part of the NodeImporter stand-in): it changes nothing.
package app.layout;

public class FieldResultVisitor extends NodeRangeVisitor {
    public final FieldBase field;

    public FieldResultVisitor(FieldBase field) {
        super(22, 24);
        this.field = field;
    }

    @Override
    public void flush() {
    }

    @Override
    public void visitNode(Node2 node) {
    }
}
