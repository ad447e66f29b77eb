package app.text;

import java.nio.charset.StandardCharsets;

/**
 * Writes the items of one page of an SVG or HTML export as markup. The page is written into a
 * buffer of its own, because the document's head (fonts, styles) is only known once every page
 * has been drawn; write then copies it into the document.
 */
public abstract class PageVisitor {
    // The export the page belongs to: it names fonts, images and other resources.
    public final SvgContext resources;
    // The page's markup, once finishRender has run.
    public final ByteSink output = new ByteSink(0);
    public final DmlWriter writer = new DmlWriter(this.output, false);

    protected PageVisitor(SvgContext resources) {
        this.resources = resources;
    }

    /** The page starts: its size is the page's size. */
    public abstract void visitLine(PageNode page);

    // The size of the page begun, packed as PageNode packs it.
    public long size;

    /** Begins the page: keeps its size and starts it. */
    public void beginPage(PageNode page) {
        this.size = page.size;
        visitLine(page);
    }

    /** Lets go of the page's markup once it has been written. */
    public void dispose() {
        this.output.close();
    }

    /** A group is entered; its items follow until endBox. */
    public abstract void startBox(ShapeGroup group);

    public abstract void endBox(ShapeGroup group);

    /** An outline filled and stroked. */
    public abstract void visitDecoratedBox(DrawItem item);

    public abstract void visitTextRun(TextRun text);

    public abstract void visitImage(PictureShape image);

    /** A named place in the page that links can lead to. */
    public abstract void visitAnchor(Anchor anchor);

    /** The page ends: every element still open is closed and the markup is put into output. */
    public abstract void finishRender();

    /** Hands an item of a page or group to the method for its kind; a group's items follow it. */
    public void visit(Object item) {
        if (item instanceof ShapeGroup) {
            ShapeGroup group = (ShapeGroup) item;
            startBox(group);
            for (Object child : group) {
                visit(child);
            }
            endBox(group);
        } else if (item instanceof DrawItem) {
            visitDecoratedBox((DrawItem) item);
        } else if (item instanceof TextRun) {
            visitTextRun((TextRun) item);
        } else if (item instanceof PictureShape) {
            visitImage((PictureShape) item);
        } else if (item instanceof Anchor) {
            visitAnchor((Anchor) item);
        }
    }

    /**
     * Opens a link element around what follows when the item links somewhere. SVG refers to the
     * target through xlink:href, HTML through href.
     */
    public void beginLink(String link, boolean svg) {
        if (NameFilter.isNonEmpty(link)) {
            this.writer.writeStartElement("a");
            this.writer.writeAttribute(svg ? "xlink:href" : "href", link);
        }
    }

    /** Closes the element beginLink opened for the same link. */
    public void endLink(String link) {
        if (NameFilter.isNonEmpty(link)) {
            this.writer.writeEndElement(true);
        }
    }

    /** Copies the finished page into the document's markup. */
    public void write() {
        this.resources.writer.writeRaw(new String(this.output.toByteArray(), StandardCharsets.UTF_8), false);
    }
}
