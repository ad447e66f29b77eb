package app.text;

/**
 * One record of a device-metrics (hdmx) table as FontFile reads it: the pixel size it is for (tag),
 * the largest width at that size (checksum) and one width per glyph (data).
 */
public class TableEntry {
    public int tag;
    public int checksum;
    public byte[] data;
}
