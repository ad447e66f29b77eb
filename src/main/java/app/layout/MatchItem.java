package app.layout;

import app.text.TableStream;

/**
 * Data that a page stores once and shares among all the ranges that carry equal data; equal items
 * give equal hash codes.
 */
public interface MatchItem {
    /** The number of bytes writeTo writes. */
    int getLength();

    /** Writes the item's bytes; the flag is handed on from the page that stores it. */
    void writeTo(TableStream writer, boolean flag);
}
