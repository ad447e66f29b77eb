package app.layout;

import app.text.KeyedList;
import java.util.LinkedHashMap;

/**
 * The OLE object icons by icon name, loaded once from the bundled resources on first use
 * (OleFormatRegistry.register).
 */
public final class OleIconCache {
    /** The icons read, by name; null until they are loaded. */
    public static KeyedList<byte[]> icons;
    public static final Object lock = new Object();
    /** The icon names OleFormatRegistry's formats name, with the icon index of the first format naming each. */
    public static final LinkedHashMap<String, Integer> iconNames = new LinkedHashMap<>();

    private OleIconCache() {
    }

    static {
        String[] names = {"docx", "dotx", "docm", "dotm", "doc", "dot", "xlsx", "xlsb", "xlsm", "xltx", "xltm",
                "xls", "xlt", "odp", "ods", "odt", "potx", "potm", "pptx", "pptm", "ppsx", "ppsm", "sldx", "ppt",
                "pot", "pps", "pdf", "bmp", "vsd", "mpp", "html", "packager"};
        int[] indexes = {4, 4, 4, 4, 2, 2, 4, 4, 4, 4, 4, 2, 2, 5, 5, 5, 4, 4, 4, 4, 4, 4, 0, 2, 2, 2, 3, 1, 2, 2, 0, 0};
        for (int i = 0; i < names.length; i++) {
            iconNames.put(names[i], indexes[i]);
        }
    }
}
