package app.layout;

import app.text.LookupTable;

/** A shape's part read and written by attribute id (DocumentFacade over a shape's image). */
public interface ShapeAttributeSource {
    void setValue(int id, Object value);

    Object getValue(int id);

    /** The attribute ids of the part by the codes its callers use. */
    LookupTable<Integer, Integer> getAttributes();

    /** The default value of the attribute id. */
    Object getItem(int id);
}
