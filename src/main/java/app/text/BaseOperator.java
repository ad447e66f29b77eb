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
}
