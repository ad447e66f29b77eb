package app.common;

/** A reader's walk over the attributes of the element it stands on (the SDT reader's data binding and list item readers). */
public interface AttributeCursor {
    /** Moves to the next attribute; false, back on the element, after the last. */
    boolean nextAttribute();

    String localName();

    String value();
}
