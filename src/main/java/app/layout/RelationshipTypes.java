package app.layout;

/**
 * The relationship types of the parts a document package links to, in the transitional or the
 * strict form.
 */
public class RelationshipTypes {
    public final boolean strict;

    public RelationshipTypes(boolean strict) {
        this.strict = strict;
    }

    private String type(String name) {
        return (this.strict ? "http://purl.oclc.org/ooxml/officeDocument/relationships/"
                : "http://schemas.openxmlformats.org/officeDocument/2006/relationships/") + name;
    }

    public String footnotes() {
        return type("footnotes");
    }

    public String endnotes() {
        return type("endnotes");
    }

    public String hyperlink() {
        return type("hyperlink");
    }
}
