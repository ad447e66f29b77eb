// Stand-in for the OOXML importer core (a subsystem none of its users shows): it holds no reader.
package app.layout;

public class OoxmlImporter {
    public OoxmlXmlReader getXmlReader() {
        return null;
    }
}
