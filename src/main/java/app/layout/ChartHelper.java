/*
 * Adds an entry for the NameFilter-normalized name to entryWriter with the given flags, then
 * returns a new writer from factory.
 */
package app.layout;

import app.text.BinaryWriter;
import app.text.BinaryWriterFactory;
import app.text.NameFilter;

public final class ChartHelper {
    public static BinaryWriter createChart(String name, EntryWriter entryWriter, String v2, boolean minTime, boolean encrypted, BinaryWriterFactory factory) {
        entryWriter.addEntry(v2, minTime, NameFilter.normalize(name), encrypted);
        return factory.create();
    }
}
