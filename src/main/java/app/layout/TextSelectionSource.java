package app.layout;

import app.text.ListUtil;
import app.text.SimilarityMatcher;

// Selection source covering the text of a paragraph between two boundary nodes.
public final class TextSelectionSource implements SelectionSource {
    public Paragraph shape;

    // Cached selection
    public ElementScope selection;

    // Set once the selection has been computed
    public boolean computed;

    // Start boundary node — may be null
    public Node2 startMarker;

    // End boundary node — may be null
    public Node2 endMarker;

    public int index;

    public TextSelectionSource(Paragraph item, SelectionBounds input) {
        shape = item;
        index = input.index;
        startMarker = input.start;
        endMarker = input.end;
        if (!input.exact) {
            // Missing markers default to the paragraph's first / last node.
            if (startMarker == null) startMarker = item.getFirstChild();
            if (endMarker == null) endMarker = item.getLastChild();
        }
    }

    // True at nesting depth 0 for a visible boundary node whose label Neighbours accepts.
    public static boolean isSpaceAt(FieldChar pm, int parens) {
        return parens == 0 && Neighbours.isValid(pm.fieldType) && !pm.isHidden();
    }

    // Walks from node in the given direction (1 forward, -1 backward) up to end and returns
    // the first node that bounds visible content; text items are trimmed to their first
    // non-blank character.
    public static Node2 findBoundary(int direction, Node2 node, Node2 end) {
        int parens = 0;
        boolean completed = false;

        while (node != null && !completed) {
            int nodeType = node.getNodeType();
            switch (nodeType) {
                case 35:
                    return node;

                case 22:
                    if (direction == 1 && isSpaceAt((FieldBegin) node, parens)) return node;
                    parens++;
                    break;

                case 23:
                    parens--;
                    break;

                case 24:
                    FlagNode mce = (FlagNode) node;
                    if (!mce.enabled) {
                        if (direction == -1 && isSpaceAt(mce, parens)) return node;
                        parens--;
                    }
                    break;

                case 17:
                    if (((ContentNode) node).isBlockBoundary()) return node;
                    break;

                case 21:
                    // Text item: look for a character that is not blank, form feed or SO.
                    if (parens == 0) {
                        Item item = (Item) node;
                        if (!item.isHidden()) {
                            String text = item.text;
                            int end2;
                            int i;
                            if (direction == -1) { i = text.length() - 1; end2 = -1; }
                            else if (direction == 1) { i = 0; end2 = text.length(); }
                            else { throw new IllegalArgumentException("step"); }
                            char ch;
                            boolean found2;
                            for (found2 = false; i != end2; i += direction) {
                                ch = text.charAt(i);
                                found2 = !ListUtil.isWhitespace(ch)
                                        && ch != '\f'
                                        && ch != '\u000e';
                                if (found2) break;
                            }
                            if (!found2) i = -1;
                            if (i != -1) {
                                // Trim the boundary text at the found index.
                                if (direction == 1) item.trimStart(i);
                                else item.trimEnd(i + 1);
                                return node;
                            }
                        }
                    }
                    break;

                case 18:
                    if (((StyleVisitor) node).isBlockBoundary()) return node;
                    break;

                default:
                    break;
            }

            completed = node == end;
            if (direction == 1) node = node.getNext();
            else node = node.getPrevious();
        }

        return null;
    }

    // Returns the selection between the configured start and end markers, computed once.
    public final ElementScope getSelection() {
        if (!computed) {
            computed = true;
            Node2 start = findBoundary(1, startMarker, endMarker);
            Node2 end = findBoundary(-1, endMarker, startMarker);
            if (start != null && end != null) {
                selection = new ElementScope(start, true, end, true);
            } else if (shape.isListItem() && !shape.getListFormat().isEmpty()
                       && (shape.getListStyle() != null || !shape.getLayout().isDefault())) {
                // Fall back to the whole paragraph.
                Session hdft = shape;
                selection = new ElementScope(hdft, true, hdft, true);
            }
        }
        return selection;
    }

    // Returns the list label, its separator and the selected text; null when attribute 1280 is 9.
    @Override
    public final String getText() {
        if (((Integer) shape.getAttribute(1280, 1)).intValue() == 9) return null;

        StringBuilder builder = new StringBuilder();
        ElementScope range = getSelection();
        if (range == null) range = ElementScope.EMPTY;

        TextOptions cub = new TextOptions(1);
        cub.formatted = false;
        cub.trimmed = true;
        String extracted = SimilarityMatcher.orEmpty(TextExtractor.runExtraction(range, cub)).replace('\u000b', ' ');

        if (shape.isListItem()) {
            String label = shape.getListLabel().getText();
            if (label != null) builder.append(label);
        }

        if (shape.isListItem() && !SimilarityMatcher.isEmpty(extracted)) {
            int mode = shape.getListLevel().getSuffix().getType();
            switch (mode) {
                case 0: { String sq = TextConstants.listSeparator; if (sq != null) builder.append(sq); break; }
                case 1: case 2: builder.append(' '); break;
                default: throw new IllegalArgumentException();
            }
        }
        if (extracted != null) builder.append(extracted);
        return builder.toString();
    }

    // Surrounds the selection with a start and an end marker of the given name and returns their range.
    @Override
    public final Change createSplit(String text) {
        ElementScope range = getSelection();
        if (range == null) return null;

        BookmarkStart left = new BookmarkStart(shape.getDocument(), text, 0);
        BookmarkEnd right = new BookmarkEnd(shape.getDocument(), text);

        if (range.start.node.getNodeType() != 8) {
            Node2 node;
            for (node = range.start.node; node.getParentNode().getNodeType() != 8;) node = node.getParentNode();
            node.getParentNode().insertBefore(left, node, false);

            for (node = range.end.node; node.getParentNode().getNodeType() != 8;) node = node.getParentNode();
            node.getParentNode().insertAfter(right, node);
        } else {
            CompositeNode first = (Session) range.start.node;
            first.insertAfter(left, first.lastChild);
            CompositeNode second = (Session) range.start.node;
            second.insertAfter(right, second.lastChild);
        }
        return FontBase.rangeOf(left, right);
    }

    // Builds a new paragraph holding the list label and its separator and returns their range.
    @Override
    public final Change buildSplitPair() {
        if (!shape.isListItem()) return null;

        Item labelItem = new Item(shape.getDocument(), SimilarityMatcher.orEmpty(shape.getListLabel().getText()), createRunProperties());
        Paragraph paragraph = new Paragraph(shape.getDocument());
        paragraph.getFormat().apply(shape.getListValue(1));
        paragraph.insertAfter(labelItem, paragraph.lastChild);

        String sq2;
        int mode = shape.getListLevel().getSuffix().getType();
        switch (mode) {
            case 0:  sq2 = TextConstants.listSeparator;  break;
            case 1: case 2: sq2 = TextConstants.space; break;
            default: throw new IllegalArgumentException();
        }
        Item separatorItem = new Item(shape.getDocument(), sq2, createRunProperties());
        paragraph.insertAfter(separatorItem, paragraph.lastChild);
        return new ElementScope(labelItem, true, separatorItem, true);
    }

    @Override
    public final boolean isReadOnly() { return false; }

    @Override
    public final Session getSession() {
        return shape;
    }

    // Copies the list label's run properties without the keys in SIZES.
    public final Emitter createRunProperties() {
        Emitter props = (Emitter) shape.getListLabel().getAttributes(true, 8).deepClone();
        int[] sizes = TextSelectionSource.SIZES;
        for (int i : sizes) {
            props.clearAttr(i);
        }
        return props;
    }

    @Override
    public final boolean isMarkerVisible() { return true; }

    @Override
    public final int getPageNumber() {
        throw new IllegalStateException();
    }

    @Override
    public final int findPage(String name) {
        throw new IllegalStateException();
    }

    @Override
    public final boolean isBoundary() { return false; }

    @Override
    public final int getIndex() {
        return index;
    }

    public static int[] SIZES = { 30, 40 };
}
