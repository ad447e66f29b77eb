package app.layout;

/** The Office Math (m) namespace of a part, in the strict or the transitional form. */
public final class NamespaceUris {
    public final boolean strict;

    public NamespaceUris(boolean strict) {
        this.strict = strict;
    }

    public String getUri() {
        return strict ? "http://purl.oclc.org/ooxml/officeDocument/math"
                : "http://schemas.openxmlformats.org/officeDocument/2006/math";
    }
}
