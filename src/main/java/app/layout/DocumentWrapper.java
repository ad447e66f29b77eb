package app.layout;

/** The load options of a document read as marked-up text (ContentLoader.textLoader): its kind of markup. */
public class DocumentWrapper extends LayoutOptions {
    public int kind;
}
