// Stand-in for the OOXML importer core's part reader (a subsystem none of its users shows): the plain XmlReader.
package app.layout;

import javax.xml.stream.XMLStreamReader;

public class OoxmlXmlReader extends XmlReader {
    public OoxmlXmlReader(XMLStreamReader in) {
        super(in);
    }
}
