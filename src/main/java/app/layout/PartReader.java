package app.layout;

import app.text.PartMap;
import app.text.RelsPart;

/**
 * Reads the parts of a document package into document: the parts by name and the parts the
 * package links to by relationship kind.
 */
public class PartReader {
    public final Document document;
    public final PartMap parts;
    public final PartTargets relationships = new PartTargets();

    public PartReader(Document document, PartMap parts) {
        this.document = document;
        this.parts = parts;
    }

    public PartTargets getRelationships() {
        return this.relationships;
    }

    /** A reader standing on the root element of the named part, or null when there is no such part. */
    public XmlReader openReader(String partName) {
        RelsPart part = partName == null ? null : this.parts.get(partName);
        if (part == null) {
            return null;
        }
        return new XmlReader(part.stream, null, 0);
    }
}
