// Stand-in for the DOCX importer core's part reader (a subsystem none of its users shows): the plain XmlReader; it reports nothing.
package app.layout;

import javax.xml.stream.XMLStreamReader;

public class DocxXmlReader extends OoxmlXmlReader {
    public DocxXmlReader(XMLStreamReader in) {
        super(in);
    }

    public void reportUnsupportedElement(int code, int kind, String name) {
    }

    public void reportUnsupportedAttribute(int code, int kind, String name) {
    }

    public String lookupNamespace(String prefix) {
        return in.getNamespaceURI(prefix);
    }
}
