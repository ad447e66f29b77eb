// Stand-in for the base of the DOCX importer's run and paragraph property handlers (part of the importer core, a subsystem none of its users shows).
package app.layout;

import app.text.ParserContext;

public abstract class HandlerBase {
    public HandlerBase(ParserContext context, SectionPropertiesHandler properties) {
    }

    public abstract boolean handleProperty(String localName, XmlReader reader, CountedSource consumers);

    public abstract boolean handleChildren(String localName, ElementContext properties, CountedSource consumers, ElementRun attributeRecord);
}
