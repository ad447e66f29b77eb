package app.layout;

import app.text.ObjectStack;

/**
 * The HTML export's writing state: the element tree being written and the style declarations
 * pushed for the elements.
 */
public class TokenText extends WriterContext {
    public final LineCursor writer = new LineCursor();
    public final ObjectStack<PropertyWriter> styles = new ObjectStack<PropertyWriter>();
    /** The document written, where to, the export's context and options, and the job it is done for. */
    public Object source;
    public Object target;
    public Object context;
    public SaveOptions options;
    public RenderJob job;

    public TokenText(Object source, Object target, Object context, SaveOptions options, RenderJob job, Object resources, Object fonts) {
        this.source = source;
        this.target = target;
        this.context = context;
        this.options = options;
        this.job = job;
    }

    /** The tag a style's rule is written for: "h1" to "h6" for ids 1 to 6 (as HtmlNodeBuilder.headingStyleId reads them back), else "p". */
    public static String tagFor(int id) {
        return id >= 1 && id <= 6 ? "h" + id : "p";
    }

    /** Writes the document as HTML. */
    public void write() {
        HtmlExport.write(this);
    }
}
