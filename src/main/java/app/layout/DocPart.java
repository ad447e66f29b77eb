package app.layout;

import app.text.Guid;

/**
 * One building block of a glossary document: its name (decorated or not), style, category name
 * and gallery, types, behavior, description and id, as GlossaryDocumentWriter writes them.
 */
public class DocPart {
    public boolean decorated;
    public String value;
    public String style;
    public String name;
    /** Codes in GalleryFlags.GALLERY, TYPE (7 all types) and BEHAVIOR. */
    public int gallery;
    public int type;
    public int behavior;
    public String description;
    public Guid guid = Guid.EMPTY;
}
