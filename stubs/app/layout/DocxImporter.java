// Stand-in for the DOCX importer core (a subsystem none of its users shows): it reads no parts and keeps no headers or footers.
package app.layout;

public class DocxImporter extends OoxmlImporter {
    public DocxXmlReader xml;
    public boolean inHeaderFooter;
    public Node2 currentNode;

    public Document getDocument() {
        return null;
    }

    public void pushPart(String relationshipId) {
    }

    public void popPart() {
    }

    public void readStory(HeaderFooter story) {
    }

    public Object readDrawing() {
        return null;
    }

    public void addHeaderFooter(Node2 section, HeaderFooter headerFooter) {
    }
}
