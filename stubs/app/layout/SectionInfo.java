// Stand-in for a section node of the document tree: the section a field stands in with its page number settings, and the section an OpenDocument text:section is read into (the section model is not in this build).
package app.layout;

public class SectionInfo extends Paragraph2 {
    /** The settings by key: 2010 the page number format, 2020 the chapter separator, 2190 the chapter heading level, 2390 (SectionWriter clears it for a protected section). */
    public PropertySet properties = new CustomProperties();
    /** The child that moved content goes before; null puts it last. */
    public Node2 anchor;

    public SectionInfo(CompositeNode document) {
        super(document);
    }

    public Node2 insertChild(Node2 child, Node2 ref) {
        return insertBefore(child, ref);
    }

    /** A new section appended to this one (SectionWriter moves content into it). */
    public SectionInfo createSection() {
        return (SectionInfo) appendChild(new SectionInfo(this));
    }
}
