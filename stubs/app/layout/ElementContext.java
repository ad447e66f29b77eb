// Stand-in for the DOCX importer core's element reading context (a subsystem none of its users shows).
package app.layout;

public class ElementContext {
    public XmlReader reader;

    public XmlReader getReader() {
        return reader;
    }

    // As the HTML importer's element context (StyleResolver): the element being read, the
    // declarations of the built-in styles by identifier, and the rules matched to the element.
    public ElementNode node;
    public java.util.HashMap<Integer, ElementHandler> styleHandlers = new java.util.HashMap<>();
    public MatchedRules matchedRules = new MatchedRules();

    public ElementNode getNode() {
        return node;
    }

    /** The declarations of the element's own style; none in the stand-in. */
    public ElementHandler getStyleHandler() {
        return ElementHandler.EMPTY;
    }

    /** The declarations of the rule node; none in the stand-in. */
    public ElementHandler getHandler(ResultNode rule) {
        return null;
    }
}
