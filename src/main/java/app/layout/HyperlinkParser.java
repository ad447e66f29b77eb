/*
 * Reads one hyperlink element into a LinkData. readHyperlink first walks the element's attributes
 * and keeps the resolved id target, the target frame and the tooltip. It then walks the child
 * elements and keeps only an extension list, skipping every other attribute and child.
 */
package app.layout;

import app.text.TableTagSet;

/**
 * Parses hyperlink elements into {@link LinkData} objects.
 */
public final class HyperlinkParser extends ChartReaderBase
{
    /**
     * One name table serves both attributes and child elements: indexes 0 to 2 are read as
     * attributes and index 8 as a child, and every other name is skipped.
     */
    public static final TableTagSet attributeNames = new TableTagSet("id", "tgtFrame", "tooltip",
            "action", "endSnd", "highlightClick", "history", "invalidUrl", "extLst", "snd");

    public ReaderContext context;
    public XmlReader reader;

    public HyperlinkParser(ReaderContext context)
    {
        this.context = context;
        this.reader = context.reader;
    }

    /**
     * Reads a hyperlink element from the given reader context.
     */
    public static LinkData readHyperlink(ReaderContext context)
    {
        var reader = new HyperlinkParser(context);
        // The element's name is taken before moving onto attributes, so readNextChild can tell
        // when this element's children end.
        String containerName = reader.reader.getLocalName();
        LinkData link = new LinkData();

        while (reader.reader.moveToNextAttribute())
        {
            switch (attributeNames.indexOf(reader.reader.getLocalName()))
            {
                case 0:
                    // The id is resolved through the context rather than stored as raw text.
                    link.target = reader.context.resolveTarget(reader.reader.getValue());
                    break;
                case 1:
                    link.targetFrame = reader.reader.getValue();
                    break;
                case 2:
                    link.tooltip = reader.reader.getValue();
                    break;
                default:
                    skipAttribute(reader.reader);
                    break; // Discard
            }
        }

        while (reader.reader.readNextChild(containerName))
        {
            switch (attributeNames.indexOf(reader.reader.getLocalName()))
            {
                case 8:
                    link.extensionList = ExtensionListReader.read(reader.context);
                    break;
                default:
                    skipElement(reader.reader); // Discard
                    break;
            }
        }
        return link;
    }
}
