// Stand-in for the document model's header/footer story (part of the DOCX importer core, a subsystem none of its users shows).
package app.layout;

public class HeaderFooter {
    public HeaderFooter(Document document, int type) {
    }

    public void setLinkedToPrevious(boolean linked) {
    }
}
