/*
 * Pairs paper size keywords with their sizes by index in two parallel arrays. The ISO and JIS
 * sizes are written in millimetres and converted to points, and the North American ones are
 * written in points directly.
 */
package app.text;

/**
 * Print Schema media size keywords with their sizes in points, portrait (width, height), packed
 * with UnitConverter.pack. sizes[i] is the size of names[i].
 */
public final class MediaSizeTable {
    public static final String[] names = {
            "psk:ISOA3", "psk:ISOA4", "psk:ISOA5", "psk:ISOA6", "psk:ISOB4", "psk:ISOB5Envelope",
            "psk:ISOC5Envelope", "psk:ISODLEnvelope", "psk:JISB4", "psk:JISB5", "psk:NorthAmericaLetter",
            "psk:NorthAmericaLegal", "psk:NorthAmericaTabloid", "psk:NorthAmericaExecutive",
            "psk:NorthAmericaStatement", "psk:NorthAmericaNumber10Envelope", "psk:NorthAmericaMonarchEnvelope"};

    /**
     * The order must follow names: a new keyword needs its size at the same index.
     */
    public static final long[] sizes = {
            mm(297, 420), mm(210, 297), mm(148, 210), mm(105, 148), mm(250, 353), mm(176, 250),
            mm(162, 229), mm(110, 220), mm(257, 364), mm(182, 257), UnitConverter.pack(612, 792),
            UnitConverter.pack(612, 1008), UnitConverter.pack(792, 1224), UnitConverter.pack(522, 756),
            UnitConverter.pack(396, 612), UnitConverter.pack(297, 684), UnitConverter.pack(279, 540)};

    private MediaSizeTable() {
    }

    private static long mm(double width, double height) {
        // Converts at 72 points per inch and 25.4 mm per inch, so 210 mm gives about 595.28 pt.
        return UnitConverter.pack((float) (width * 72 / 25.4), (float) (height * 72 / 25.4));
    }
}
