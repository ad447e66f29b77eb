package app.text;

/**
 * Writes one binary part of a package. The same name also stands for the sector allocation table
 * of a structured storage file: entry i of the chain holds the sector that follows sector i.
 */
public class BinaryWriter {
    /** Where the writer's output goes; null until one is given. */
    public OutputTarget target;

    /** The sector chain of an allocation table; null for a writer. */
    public int[] chain;

    /** The kind of allocation table: 1 for the FAT of the file, 2 for the mini FAT. */
    public int kind;

    public BinaryWriter() {
    }

    public BinaryWriter(OutputTarget target) {
        this.target = target;
    }

    /**
     * An allocation table whose entries are the content of table, read as little-endian 4-byte
     * sector numbers; a trailing partial entry is ignored.
     */
    public BinaryWriter(ByteSink table, int kind) {
        this.kind = kind;
        byte[] data = table.toByteArray();
        this.chain = new int[data.length / 4];
        for (int i = 0; i < this.chain.length; i++) {
            int at = i * 4;
            this.chain[i] = (data[at] & 255) | (data[at + 1] & 255) << 8 | (data[at + 2] & 255) << 16 | (data[at + 3] & 255) << 24;
        }
    }

    /**
     * The sector that follows sector in its chain: -2 ends a chain and -1 marks a free sector.
     */
    public int getNextSector(int sector) {
        return this.chain[sector];
    }
}
