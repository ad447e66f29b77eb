package app.layout;

import app.text.NameFilter;

/**
 * The XML mapping of an SDT (w:dataBinding): the prefix mappings and XPath, the
 * custom XML part the store item id names (or the id itself when no part has it), and the checksum.
 */
public final class DataBinding {
    public final Node2 owner;
    public String prefixMappings = "";
    public String xpath = "";
    public XmlPart part;
    public String storeItemId = "";
    public String checksum = "";

    public DataBinding(Node2 owner) {
        this.owner = owner;
    }

    /** The owner document's custom XML part of that id (ids compared ignoring case); null when none. */
    public XmlPart findPart(String id) {
        for (Object item : owner.getOwnerDocument().customXmlParts) {
            XmlPart candidate = (XmlPart) item;
            if (id.equalsIgnoreCase(candidate.id))
                return candidate;
        }
        return null;
    }

    /** Whether no XPath is set: the SDT is mapped to nothing. */
    public boolean isEmpty() {
        return !NameFilter.hasText(xpath);
    }
}
