package app.text;

/**
 * Takes the drawn content of a renderer item by item, as ContentRenderer.dispatch hands it over.
 */
public abstract class BaseOperator {
    public final int kind;

    public BaseOperator(int kind) {
        this.kind = kind;
    }

    public abstract void handlePath(DrawItem item);

    public abstract void handlePicture(PictureShape picture);

    public abstract void handleText(TextRun text);

    /** A page starts; an operator that writes no pages does nothing. */
    public void beginPage(PageHeader header) {
    }

    public void endPage(PageHeader header) {
    }

    /** A group of items starts; an operator that keeps no group state does nothing. */
    public void beginGroup(ShapeGroup group) {
    }

    public void endGroup(ShapeGroup group) {
    }
}
