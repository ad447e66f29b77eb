/*
 * Evaluates a field by walking the field tree's cells in order. Each cell is either copied
 * unchanged or read as a character code, hex after 0x or decimal. A decoded code is inserted as a
 * one-character run formatted like the field's first visible non-blank run. CloneContext owns a
 * scratch tree plus maps between originals and clones, and mergeRange is the only way cells and
 * symbols enter it. After the last cell, adjacent type-35 nodes are merged and the scratch tree
 * becomes the result. A code error stops the walk and yields an ErrorResult.
 */
package app.layout;

import app.base.Maps;
import app.text.NameFilter;
import app.text.Numbers;
import app.text.SimilarityMatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class SymbolFieldEvaluator {
    /**
     * Set when a cell's code is invalid; a non-null value makes evaluate return an ErrorResult.
     */
    public String errorMessage;
    public FieldBase reader;
    /**
     * Scope over the scratch tree, set only when at least one range was merged; otherwise the
     * result is empty text.
     */
    public ElementScope resultNode;
    public CloneContext state;

    /**
     * Collects clones of merged ranges and maps original nodes to their clones.
     */
    public static final class CloneContext extends Options {
        public ContextSettings document;
        /**
         * True until the first mergeRange call; evaluate reads it to tell whether anything was
         * produced.
         */
        public boolean active;
        /**
         * Maps each original node to its clone; reverseMap holds the opposite direction.
         */
        public HashMap<Node2, Node2> forwardMap;
        /**
         * The empty run at the end of the scratch paragraph; merged content is inserted at it.
         */
        public Node2 rootNode;
        public HashMap<Node2, Node2> reverseMap;
        /**
         * Top of the scratch tree, which evaluate wraps in the returned scope.
         */
        public Node2 tailNode;
        /**
         * Builds the scratch tree as root, then Body, then a childless clone of source, then an
         * empty run that serves as the insertion anchor.
         */
        public CloneContext(ContextSettings document, Paragraph source) {
            forwardMap = new HashMap<Node2, Node2>();
            reverseMap = new HashMap<Node2, Node2>();
            active = true;
            Item emptyItem = new Item(document, "");
            Paragraph paragraph = (Paragraph) source.cloneNode(false);
            Body body = new Body(document);
            Paragraph2 root = new Paragraph2(document);
            root.insertAfter(body, root.lastChild);
            body.appendChild(paragraph);
            paragraph.insertAfter(emptyItem, paragraph.lastChild);
            this.rootNode = emptyItem;
            this.document = document;
            this.tailNode = root;
        }

        @Override
        public final void applyToAll(Node2 src, Node2 dst) {
            this.forwardMap.put(src, dst);
            this.reverseMap.put(dst, src);
        }

        /**
         * Copies node's range into the scratch tree. When start and end share one parent and the
         * same outermost type-35 ancestor, that parent chain is first rebuilt from shallow clones,
         * so the copy lands inside the same nesting. Otherwise the range is copied at rootNode
         * directly.
         */
        public final void mergeRange(ElementScope node) {
            boolean parentsMatch;
            boolean nested = true;
            // Every call marks the context as having produced output, whatever the range holds.
            this.active = false;
            CompositeNode ancestor = (CompositeNode) node.start.node.findAncestorOfKind(35);
            FormattedNode startStyle = ancestor == null ? null : (FormattedNode) ancestor;
            startStyle = startStyle == null ? null : startStyle.getOutermost();
            ancestor = (CompositeNode) node.end.node.findAncestorOfKind(35);
            FormattedNode endAncestor = ancestor == null ? null : (FormattedNode) ancestor;
            FormattedNode endStyle = endAncestor == null ? null : endAncestor.getOutermost();
            FormattedNode outerStyle = endStyle == startStyle ? startStyle : null;
            if (outerStyle != null) {
                CompositeNode startParent = node.start.node.getParent();
                CompositeNode endParent = node.end.node.getParent();
                parentsMatch = NodeUtils.sameNode(endParent, startParent);
            } else {
                parentsMatch = false;
            }

            // Different outermost ancestors, or a shared one with different direct parents, fall
            // back to the flat copy.
            if (!parentsMatch) {
                nested = false;
            }

            if (nested) {
                // Clone the parent chain up to the outermost style node and copy the range into it.
                Node2 startNode = node.start.node;
                Node2 firstCopy = null;
                CompositeNode previousCopy = null;
                CompositeNode original = startNode.getParent();
                CompositeNode copy;
                while (true) {
                    // Each pass clones the next ancestor outward and nests the previous clone in
                    // it. The innermost clone also receives a shallow copy of the start node as a
                    // placeholder. The loop ends at outerStyle, which is an ancestor of the start
                    // node.
                    copy = (CompositeNode) original.cloneWithMapper(false, this);
                    if (firstCopy == null) {
                        firstCopy = copy.appendChild(startNode.cloneNode(false));
                    }

                    if (previousCopy != null) {
                        copy.insertChild(previousCopy, copy.lastChild, true);
                    }

                    if (original == outerStyle) {
                        break;
                    }

                    original = original.getParent();
                    previousCopy = copy;
                }

                // The outermost clone goes before the anchor, and the range is copied at the
                // placeholder. The placeholder is then removed, so only the copied content
                // remains.
                this.rootNode.getParent().insertBefore(copy, this.rootNode);
                RangeCopier.copy(node, firstCopy, null, this, 6);
                firstCopy.remove();
                return;
            } else {
                RangeCopier.copy(node, this.rootNode, null, this, 6);
            }

        }

    }

    /**
     * Keeps the field; evaluate does the work and resets its own state on each call.
     */
    public SymbolFieldEvaluator(FieldBase instruction) {
        if (instruction.getFieldLength() != 35) {
            instruction.getFieldLength();
        }

        reader = instruction;
    }

    /**
     * Rebuilds the field tree and scratch context and picks a format source. It then processes
     * cells in order until they run out or one yields an error.
     */
    public final FieldEditor evaluate() {
        errorMessage = null;
        resultNode = null;
        reader.getOrBuildFieldTree().update();
        state = new CloneContext(reader.getProperties().getDocument(), reader.getProperties().getParagraph());
        FieldBase field = reader;
        boolean showHidden = field.getProperties().showHidden();
        ElementScope range = field.getRangeSpan(0);

        Objects.requireNonNull(range);
        NodeIterator nodes = new NodeIterator(range);
        Node2 formatSource;
        // The first type-21 run in the first range span whose text is non-blank, and which is
        // visible or allowed by showHidden, supplies the formatting for inserted symbols. If there
        // is none, the separator range is used.
        while (true) {
            if (nodes.hasNext()) {
                Node2 candidate = nodes.getCursorNode();
                if (candidate.getNodeType() != 21) {
                    continue;
                }
                Item run = (Item) candidate;
                if (run.isHidden() && !showHidden ||
                    NameFilter.isBlank(run.text)) {
                    continue;
                }
                formatSource = run;
                break;
            } else {
                formatSource = field.getSeparatorRange();
                break;
            }

        }

        Iterator<TextCell> cells = reader.getOrBuildFieldTree().cells.iterator();
        while (true) {
            if (!cells.hasNext()) {
                CloneContext context = state;
                // Post-processing runs only when something was merged; otherwise resultNode stays
                // null and the field renders as empty text.
                if (!context.active) {
                    // Move the children of a style node into its following style node where allowed.
                    ElementScope change = new ElementScope(context.tailNode, true, context.tailNode, true);
                    int[] types = {35};
                    ArrayList<Node2> matches = new TypedElementCollector(change, types).collectMatches();
                    for (Node2 match : matches) {
                        FormattedNode styleNode = (FormattedNode) match;
                        Node2 sibling = styleNode.next;
                        FormattedNode nextStyle = sibling instanceof FormattedNode ? (FormattedNode) sibling : null;
                        if (nextStyle != null) {
                            Node2 original = context.reverseMap.get(styleNode);
                            // Two clones with no recorded original both map to null and so count
                            // as the same origin.
                            boolean sameOrigin = original == context.reverseMap.get(nextStyle);
                            boolean mergeable;
                            if (sameOrigin) {
                                mergeable = true;
                            } else {
                                mergeable = styleNode.isStandalone();
                            }

                            if (mergeable) {
                                NodeCollection childList = styleNode.getChildNodes();
                                Node2[] children = childList.toArray();
                                boolean allMoved = true;
                                // Children move one at a time. The first child nextStyle refuses
                                // stops the loop, the children already moved stay moved, and
                                // styleNode is then kept.
                                for (Node2 child : children) {
                                    if (!nextStyle.canAdopt(child)) {
                                        allMoved = false;
                                        break;
                                    }
                                    nextStyle.appendChild(child);
                                }

                                if (allMoved) {
                                    styleNode.remove();
                                }

                            }

                        }

                    }

                    Node2 tail = context.tailNode;
                    resultNode = new ElementScope(tail, true, tail, true);
                }
                break;
            }

            TextCell cell = cells.next();
            // Label and skipped cells are copied unchanged, with label cells trimmed at their
            // edges.
            if (cell.isLabel || cell.isSkipped()) {
                applyBorderPair(state, cell);
                continue;
            }

            String text = cell.getText(true);
            char symbol = '\0';
            // 0: symbol parsed, 1: not a number, 2..4: error codes
            int result = 1;
            // Hex form: at most four digits after 0x are read, so 0x41 gives 'A' and 0x1F600 reads
            // only 1F60. A bare 0x is error 2, unparsable digits are error 3, and a carriage
            // return is error 4.
            if (text.startsWith("0x")) {
                if (text.length() == 2) {
                    result = 2;
                } else {
                    int code = Numbers.tryParseHex(text.substring(2, Math.min(text.length() - 2, 4) + 2));
                    if (code == -2147483648) {
                        result = 3;
                    } else {
                        symbol = (char) code;
                        result = symbol == '\r' ? 4 : 0;
                    }
                }
            }
            // Decimal form, reached only when the text does not start with 0x. A leading digit
            // makes the first three characters the code, so 65 gives 'A' and 1234 reads 123. A
            // parse failure such as 6x is error 2.
            if (result == 1) {
                if (NameFilter.hasText(text) && NameFilter.isDigit(text.charAt(0))) {
                    int maxLength = Math.min(text.length(), 3);
                    if (text.length() > maxLength) {
                        text = text.substring(0, maxLength);
                    }

                    int code = Numbers.tryParseInt(text);
                    if (code == -2147483648) {
                        result = 2;
                    } else {
                        symbol = (char) code;
                        result = symbol != '\r' ? 0 : 4;
                    }
                } else {
                    result = 1;
                }
            }

            if (result != 0) {
                if (result == 1) {
                    CloneContext context = state;
                    ElementScope cellRange = cell.node;
                    Objects.requireNonNull(cellRange);
                    NodeIterator cellNodes = new NodeIterator(cellRange);
                    ParagraphStyle grid;
                    // For non-numeric text, the cell is searched for a type-5 node; without one,
                    // the cell is copied unchanged.
                    while (true) {
                        if (!cellNodes.hasNext()) {
                            grid = null;
                            break;
                        }
                        Node2 candidate = cellNodes.getCursorNode();
                        if (candidate.getNodeType() == 5) {
                            grid = (ParagraphStyle) candidate;
                            break;
                        }
                    }
                    if (grid != null) {
                        // A type-5 node is skipped while nothing has been merged yet.
                        if (context.active) {
                            continue;
                        }
                        // Collect clones of the inline content of every grid cell.
                        CompositeNode collected = new Paragraph(reader.getProperties().getDocument());
                        NodeCollection rows = grid.getRows();
                        NodeIterator2 rowIterator = NodeIterators.create(rows, rows);
                        while (rowIterator.hasNext()) {
                            NodeCollection gridCells = ((StoryNode) rowIterator.next()).getCells();
                            NodeIterator2 cellIterator = NodeIterators.create(gridCells, gridCells);
                            while (cellIterator.hasNext()) {
                                Child gridCell = (Child) cellIterator.next();
                                ElementScope cellContent = new ElementScope(gridCell, true, gridCell, true);
                                NodeIterator contentNodes = new NodeIterator(cellContent);
                                while (contentNodes.hasNext()) {
                                    Node2 content = contentNodes.getCursorNode();
                                    // Only BlockContainer nodes are kept, as childless clones
                                    // gathered into one paragraph.
                                    if (content instanceof BlockContainer) {
                                        collected.appendChild(content.cloneNode(false));
                                    }
                                }
                            }
                        }
                        // An empty collection leaves no range to merge, so the cell adds nothing.
                        if (!collected.hasChildNodes()) {
                            continue;
                        }
                        context.mergeRange(new ElementScope(collected.firstChild, true, collected.lastChild, true));
                        continue;
                    }
                    applyBorderPair(context, cell);
                    continue;
                }

                String message;
                switch (result) {
                    case 2:
                        message = "Error! Digit expected.";
                        break;
                    case 3:
                        message = "Error! Not a valid Hex digit.";
                        break;
                    case 4:
                        message = "Error! Cannot insert return character.";
                        break;
                    default:
                        throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: errorResult");
                }

                errorMessage = message;
                // Leaving the loop here skips the type-35 merging, so only the message is
                // returned.
                break;
            } else {
                // The run gets a copy of the attributes, so symbols do not share one attribute
                // object with the format source.
                Item item = new Item(reader.getProperties().getDocument(), Character.toString(symbol), (ElementRun) formatSource.getRunAttributes().copy());
                CloneContext context = state;
                // The new run is placed in a throwaway paragraph before merging, so mergeRange
                // sees it with a parent.
                CompositeNode paragraphBuilder = new Paragraph(context.document);
                paragraphBuilder.insertAfter(item, paragraphBuilder.lastChild);
                context.mergeRange(new ElementScope(item, true, item, true));
                continue;
            }

        }

        String message = errorMessage;
        if (message != null) {
            return new ErrorResult(reader, message);
        }
        ElementScope result = resultNode;
        if (result != null) {
            return new FieldRenderer(reader, new TypedAdapter(result));
        }
        // Nothing was merged, so the field shows empty text.
        return new FieldRenderer(reader, "", true);
    }

    /**
     * Merges the cell's range. For label cells it then removes one whitespace character from the
     * start of the clone of the first node and from the end of the clone of the last node, when
     * those clones are runs.
     */
    public static void applyBorderPair(CloneContext filter, TextCell childNode) {
        filter.mergeRange(childNode.node);
        if (!childNode.isLabel) {
            return;
        }
        Node2 startClone = Maps.get(filter.forwardMap, childNode.node.start.node);
        Item startItem = startClone instanceof Item ? (Item) startClone : null;
        Node2 endClone = Maps.get(filter.forwardMap, childNode.node.end.node);
        Item endItem = endClone instanceof Item ? (Item) endClone : null;
        SymbolFieldEvaluator.trimEdgeChar(startItem, true);
        SymbolFieldEvaluator.trimEdgeChar(endItem, false);
    }

    /**
     * Removes at most one character: with isStart, " ab " becomes "ab ". Null or empty text is
     * left alone.
     */
    public static void trimEdgeChar(Item child, boolean isStart) {
        if (child == null || SimilarityMatcher.isEmpty(child.text)) {
            return;
        }
        int index = !isStart ? child.text.length() - 1 : 0;
        if (!Character.isWhitespace(child.text.charAt(index))) {
            return;
        }
        child.setText(SimilarityMatcher.remove(child.text, index, 1));
    }
}
