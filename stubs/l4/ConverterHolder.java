// Stand-in for the stark video converter's holder (not served): the converter the app uses.
package l4;

import p4.VideoConverterImpl;

public class ConverterHolder {
    public static VideoConverterImpl converter = new VideoConverterImpl();
}
