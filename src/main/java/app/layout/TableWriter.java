/*
 * Reads one cell element. It appends a new Child to the current node, makes that child current,
 * and then dispatches each child element of "tc" by name. Cell properties, paragraph properties,
 * width and horizontal merge each go to their own reader. All other elements go to the fallback
 * handler unless they belong to a cell that continues a merge. Reading ends with endElement(7).
 */
package app.layout;

import app.text.TableTagSet;

public abstract class TableWriter {

    public static final TableTagSet TABLE_PROPERTY_TAGS =
            new TableTagSet("tcPr", "pPr", "tcW", "hMerge");

    public FallbackElementHandler fallbackHandler;
    public ParagraphPropertiesReader mergeHandler;
    public CellPropertiesReader cellHandler;

    public TableWriter(FallbackElementHandler fallbackHandler, ParagraphPropertiesReader mergeHandler, CellPropertiesReader cellHandler) {
        this.fallbackHandler = fallbackHandler;
        this.mergeHandler = mergeHandler;
        this.cellHandler = cellHandler;
    }

    public final void writeTable(CellReadContext context) {
        Child child = new Child(context.getDocument());
        context.currentNode.appendChild(child);
        // Later reads through context see the new cell as currentNode.
        context.currentNode = child;

        ElementReader reader = context.getReader();
        while (reader.readChild("tc", 0)) {
            // The tag's position in TABLE_PROPERTY_TAGS gives the kind: tcPr is 0, pPr is 1, tcW
            // is 2 and hMerge is 3; any other name goes to the default branch.
            int kind = TABLE_PROPERTY_TAGS.indexOf(reader.getName());
            switch (kind) {
                case 0:
                    this.cellHandler.read(context, child.cellProperties);
                    break;
                case 1:
                    this.mergeHandler.read(context, context.paragraphFormat, context.runFormat);
                    break;
                case 2:
                    child.cellProperties.setWidth(reader.readMeasure(context.measureUnit));
                    break;
                case 3:
                    CellPropertiesReader.readHorizontalMerge(reader, child.cellProperties);
                    break;
                default:
                    boolean handled = false;
                    if (context.canMergeCells() && context.options.isEnabled()) {
                        StoryNode paragraph = child.getParentStory();
                        if (!paragraph.getParent().isFixed()) {
                            // Content of a cell that continues a horizontal merge is skipped.
                            if (child.cellProperties.getHorizontalMerge() == 2) {
                                Child candidate = child;
                                // Walks back over preceding siblings that also continue the merge
                                // (value 2). The content is skipped only if those cells are
                                // preceded by a cell with value 1, so cells marked 1, 2, 2 skip
                                // the third cell's content.
                                do {
                                    candidate = (Child) candidate.getPreviousSibling();
                                } while (candidate != null && candidate.cellProperties.getHorizontalMerge() == 2);
                                if (candidate != null && candidate.cellProperties.getHorizontalMerge() == 1) {
                                    handled = true;
                                }
                            }
                        }
                    }
                    if (!handled) {
                        this.fallbackHandler.handle(context);
                    }
                    break;
            }
        }
        context.endElement(7);
    }
}
