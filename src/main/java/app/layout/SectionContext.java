package app.layout;

/**
 * What a section's parts are written with: the document, the current writer and the output kind.
 */
public interface SectionContext {
    Document2 getDocument();

    XmlWriter getWriter();

    /** True for WordprocessingML output, whose value names are camel case. */
    boolean isDocx();
}
