package app.layout;

public class FlagNode extends FieldChar {
	public boolean enabled;

	public FlagNode(ContextSettings docSettings, Emitter leadNode, int pairIdentifier,
			boolean enabled) {
		// Stored as character 21 with token type 24. During text extraction, an enabled unlocked
		// marker leaves nesting alone; otherwise it closes a level.
		super(docSettings, (char) 21, leadNode, pairIdentifier);
		this.enabled = enabled;
	}

	@Override
	public int getNodeType() {
		return 24;
	}

	@Override
	public boolean accept(FlaggedNode visitor) {
		return Node2.continueVisit(visitor.visitTableJ(this));
	}

	/** Where a table of contents splits the paragraph of its end (TocField.replaceWithCopy); null while none is set. */
	public Node2 anchor;

	/** The body (node type 3) the mark stands in; null outside one. */
	public CompositeNode getBody() {
		return (CompositeNode) findAncestorOfKind(3);
	}

	/** The field this mark ends: the begin found walking back, nested fields passed over. */
	public FieldBase getContainer() {
		int depth = 0;
		for (Node2 node = this; node != null; ) {
			if (node.previous == null) {
				node = node.parentNode;
			} else {
				for (node = node.previous; node instanceof CompositeNode && ((CompositeNode) node).lastChild != null; )
					node = ((CompositeNode) node).lastChild;
			}
			if (node != null && node.getNodeType() == 24) {
				depth++;
			} else if (node != null && node.getNodeType() == 22 && depth-- == 0) {
				return DocUtils.createFromTuple(FieldContext.forBegin(node));
			}
		}
		return null;
	}
}
