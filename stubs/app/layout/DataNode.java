// Stand-in for the document-range lookup (where a range of a document starts or ends, as ChartXmlWriter.findReference resolves it, a subsystem none of its users shows): the node (type 28) a range resolves to; none is made.
package app.layout;

public abstract class DataNode extends LabelNode {
}
