// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: the SVG markup reader. It reads an empty svg element.
package app.core;

public class XmlReader {
    /** The underlying reader (the reader itself here). */
    public XmlReader source = this;

    public XmlReader(SourceStream stream, boolean flag, boolean flag2) {
    }

    public XmlReader(String text, Object settings, boolean flag) {
    }

    public boolean moveToNextAttribute() {
        return false;
    }

    public boolean nextAttribute() {
        return false;
    }

    public void moveToElement() {
    }

    public String lookupNamespace(String prefix) {
        return null;
    }

    public String getPrefix() {
        return "";
    }

    public String getLocalName() {
        return "svg";
    }

    public String getName() {
        return "svg";
    }

    public String getValue() {
        return "";
    }

    public String getNamespaceUri() {
        return "http://www.w3.org/2000/svg";
    }

    public boolean isEmptyElement() {
        return true;
    }

    public boolean readInside(String name, int depth) {
        return false;
    }

    public boolean read() {
        return false;
    }

    public boolean isEndOf(String name) {
        return true;
    }
}
