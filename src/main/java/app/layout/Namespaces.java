package app.layout;

/**
 * The namespace URIs a package part declares, by index, in the transitional or the strict form:
 * 0 relationships (r), 6 DrawingML main (a), 8 diagrams (dgm), 24 diagram drawing (dsp), which
 * has only one form, 28 extended charts (cx), which has only one form too.
 */
public final class Namespaces {
    private Namespaces() {
    }

    /** Whether uri is one of the namespaces above (MarkupPropertyReader accepts a Choice only for one it supports). */
    public static boolean isSupported(String uri) {
        for (int index : new int[] {0, 6, 8, 24}) {
            if (getUri(index, false).equals(uri) || getUri(index, true).equals(uri)) {
                return true;
            }
        }
        return false;
    }

    public static String getUri(int index, boolean strict) {
        switch (index) {
            case 0:
                return strict ? "http://purl.oclc.org/ooxml/officeDocument/relationships"
                        : "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
            case 6:
                return strict ? "http://purl.oclc.org/ooxml/drawingml/main"
                        : "http://schemas.openxmlformats.org/drawingml/2006/main";
            case 8:
                return strict ? "http://purl.oclc.org/ooxml/drawingml/diagram"
                        : "http://schemas.openxmlformats.org/drawingml/2006/diagram";
            case 20:
                return "http://schemas.microsoft.com/office/word/2010/wordml";
            case 21:
                return "http://schemas.microsoft.com/office/word/2012/wordml";
            case 24:
                return "http://schemas.microsoft.com/office/drawing/2008/diagram";
            case 28:
                return "http://schemas.microsoft.com/office/drawing/2014/chartex";
            default:
                throw new IllegalArgumentException("Unknown namespace index " + index);
        }
    }
}
