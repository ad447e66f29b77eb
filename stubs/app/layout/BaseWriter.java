// Stand-in: a step of the formatting-copy pipeline (PropChain) that copies the nodes of one type and hands each on to processNode (TocField.EntryWriter); nothing is copied here.
package app.layout;

public abstract class BaseWriter {
    public int nodeType;

    public BaseWriter(int nodeType) {
        this.nodeType = nodeType;
    }

    public void copyNode(Node2 source, Node2 target) {
    }

    public abstract void processNode(Node2 node);
}
