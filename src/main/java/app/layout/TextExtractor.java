/*
 * Walks a node range in one of two modes. Mode 0 gathers plain text into a StringBuilder: collect
 * steps through the nodes, tracks field nesting so field contents are skipped, and appends run and
 * other node text. The static helpers build a scope and options and run it. Mode 1 feeds nodes to
 * a visitor through emitPending and onDepth, with nesting choosing how matches are found.
 */
package app.layout;

public final class TextExtractor extends NodeIterator {
	public Object options;
	public Object output;
	/**
	 * In mode 0 this is the depth of open fields; in mode 1 it is a selector that must be 0 or 1
	 * in emitPending.
	 */
	public int nesting;
	/**
	 * Set to 0 by the text constructor and to 1 by the visitor constructor; onDepth branches on
	 * it.
	 */
	public final int mode;

	/** The text of an XML node and of the nodes under it. */
	public static String extract(org.w3c.dom.Node node) {
		return node.getTextContent();
	}

	public static String extractText(ElementScope bounds) {
		TextOptions options = new TextOptions(1);
		options.includeFieldCodes = true;
		return runExtraction(bounds, options);
	}

	public static String extractTextWithOptions(Node2 boundary1, boolean inclusive1, Node2 boundary2, boolean inclusive2,
			boolean field) {
		TextOptions options = new TextOptions(1);
		options.includeFieldCodes = field;
		return extractTextInner(boundary1, inclusive1, boundary2, inclusive2, options);
	}

	@Override
	public final void onDepth(int eventType) {
		switch (mode) {
		case 0:
			// Only event type 4 is handled; in mode 0 it appends the cursor's text unless
			// isStructural excludes it.
			if (eventType != 4) {
				break;
			}
			if (!isStructural(getCursorNode())) {
				StringBuilder sb = (StringBuilder) output;
				Item textNode = (Item) getCursorNode();
				String text = textNode.getText();
				if (text != null) {
					sb.append(text);
				}
			}
			break;
		default:
			if (eventType != 4) {
				break;
			}
			try {
				Item textNode = (Item) getCursorNode();
				textNode.visitEnd((FlaggedNode) options);
			} catch (Exception e) {
				// Checked failures from the visitor are rethrown unchecked.
				throw new RuntimeException(e);
			}
		}
	}

	public boolean isEditable() {
		Node2 current = getCursorNode();
		FieldChar fldChar = (FieldChar) (FieldChar.class.isInstance(current) ? current : null);
		if (fldChar == null) {
			return false;
		}
		return FieldUtils.isUpdatableType(fldChar.fieldType);
	}

	// True when the node is the parent of the scope boundary and has one of the checked styles.
	public boolean isStructural(Node2 node) {
		Node2 boundary = range.start.node;
		// Requires node type 8 and a block-type scope start whose direct parent is this node.
		if (node.getNodeType() != 8 || !NodeUtils.isBlockType(boundary.getNodeType())) {
			return false;
		}
		if (boundary.getParentNode() != node) {
			return false;
		}
		Paragraph bmg = (Paragraph) node;
		return bmg.hasTocStyle() || bmg.hasIndexStyle() || bmg.hasCaptionStyle() || bmg.hasTableOfFiguresStyle()
				|| bmg.hasAuthoritiesStyle() || bmg.hasHeadingStyle() || bmg.hasListStyle();
	}

	public String collect() {
		while (advance(!(getCursorNode() instanceof CommentNode2), true)) {
			// field boundaries open a nested level, close one or clear the text collected so far
			fields: if ((((TextOptions) options).includeFieldCodes || isEditable())) {
				switch (getCursorNode().getNodeType()) {
				case 22:
					nesting = nesting + 1;
					break fields;
				case 23:
					if (FieldUtils.isLocked((FieldStart) getCursorNode())) {
						break fields;
					}
					break;
				case 24: {
					FlagNode tok2 = (FlagNode) getCursorNode();
					if ((tok2).enabled && !FieldUtils.isLocked(tok2)) {
						break fields;
					}
					break;
				}
				default:
					break fields;
				}
				if (nesting > 0) {
					nesting = nesting - 1;
				} else {
					((StringBuilder) output).setLength(0);
				}
			}
			if (getCursorNode() instanceof CommentNode2) {
				continue;
			}
			// Field text is skipped while any field is open, and the field characters themselves
			// are skipped whenever field handling is on.
			boolean skipFieldText = nesting > 0 || switch (getCursorNode().getNodeType()) {
			case 22, 23, 24 -> ((TextOptions) options).includeFieldCodes || isEditable();
			default -> false;
			};
			if (skipFieldText) {
				continue;
			}
			if (getCursorNode().isRun()) {
				Item t2 = (Item) getCursorNode();
				// Deleted runs and runs that isStructural rejects contribute nothing.
				if (!t2.isDeleted() && !isStructural(t2)) {
					StringBuilder sb = (StringBuilder) output;
					String text2 = t2.getText();
					if (text2 != null) {
						sb.append(text2);
					}
				}
				continue;
			}

			Node2 current = getCursorNode();
			StoryNode t3 = (StoryNode) (StoryNode.class.isInstance(current) ? current : null);
			// Deleted story nodes are kept only when hidden content is included.
			if (!((TextOptions) options).includeHidden && t3 != null && t3.isDeleted()) {
				continue;
			}

			StringBuilder sb2 = (StringBuilder) output;
			String text3 = getCursorNode().getText();
			if (text3 != null) {
				sb2.append(text3);
			}
		}
		return ((StringBuilder) output).toString();
	}

	public TextExtractor(ElementScope bounds, TextOptions options) {
		super(bounds);
		mode = 0;
		output = new StringBuilder();
		this.options = options;
	}

	public TextExtractor(ElementScope bounds, FlaggedNode options, NodeCollection result) {
		super(bounds);
		mode = 1;
		this.options = options;
		output = result;
		// Starts at 1, so emitPending passes start only for nodes of type 21 and never passes end.
		nesting = 1;
	}

	public void emitPending() {
		while (advance(true, true)) {
			if (!getCursorNode().isRun()) {
				NodeCollection nodes = (NodeCollection) output;
				int depth = nesting;
				boolean start;
				switch (depth) {
				// Nesting 0 asks nextMatch for both start and end; 1 sets start only for node type
				// 21 and end false; anything else throws.
				case 0:
					start = true;
					break;
				case 1:
					start = getCursorNode().getNodeType() == 21;
					break;
				default:
					throw new IllegalArgumentException(
							"Specified argument was out of the range of valid values.\r\nParameter name: behavior");
				}
				boolean end;
				switch (depth) {
				case 0:
					end = true;
					break;
				case 1:
					end = false;
					break;
				default:
					throw new IllegalArgumentException(
							"Specified argument was out of the range of valid values.\r\nParameter name: behavior");
				}
				Node2 node = nextMatch(getCursorNode(), nodes, null, start, end);
				if (node != null) {
					node.accept((FlaggedNode) options);
				}
			} else {
				// Runs are visited directly rather than matched.
				Item rch = (Item) getCursorNode();
				rch.visit((FlaggedNode) options);
			}
		}
	}

	public static String extractTextInner(Node2 boundary1, boolean inclusive1, Node2 boundary2, boolean inclusive2,
			TextOptions options) {
		ElementScope bounds = new ElementScope(boundary1, inclusive1, boundary2, inclusive2);
		return runExtraction(bounds, options);
	}

	public static String runExtraction(ElementScope bounds, TextOptions options) {
		// A fresh extractor is built per call, so no state carries over between extractions.
		TextExtractor worker = new TextExtractor(bounds, options);
		return worker.collect();
	}
}
