package app.layout;

/** The Office Math (m) namespace of a part, in the strict or the transitional form. */
public final class NamespaceUris {
    public final boolean strict;

    public NamespaceUris(boolean strict) {
        this.strict = strict;
    }

    /** The qualified name of a table entry by id (ChartSpaceParser matches a plot area's first child against 28); no entry is known, so null, like a missing entry. */
    public static String qualifiedName(int id, boolean strict) {
        return null;
    }

    /** The namespace of the index, as Namespaces.getUri gives it. */
    public static String get(int index, boolean strict) {
        return Namespaces.getUri(index, strict);
    }

    public String getUri() {
        return strict ? "http://purl.oclc.org/ooxml/officeDocument/math"
                : "http://schemas.openxmlformats.org/officeDocument/2006/math";
    }
}
