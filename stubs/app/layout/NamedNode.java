// Stand-in for the document-range lookup (where a range of a document starts or ends, as ChartXmlWriter.findReference resolves it, a subsystem none of its users shows): a node whose text ends a backward search; none is made.
package app.layout;

public abstract class NamedNode extends Node2 {
}
