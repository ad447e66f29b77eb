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
		return getField();
	}
}
