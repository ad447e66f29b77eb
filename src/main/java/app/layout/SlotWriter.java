/*
 * Writes one dataset table slot, picked by index, with a style.
 */
package app.layout;

public final class SlotWriter {
    public static void writeSlot(Dataset dataset, int index, Writer2 writer, StyleProperties style) {
        writer.write(style, dataset.getTable().getSlot(index));
    }
}
