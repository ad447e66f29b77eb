package app.layout;

import app.text.ColorValue;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The named colours a colour attribute may use: the sixteen basic HTML colours. Names are read
 * without regard to case.
 */
public final class ColorNames {
    public static final ColorNames table = new ColorNames();

    private final Map<String, ColorValue> colors = new LinkedHashMap<>();

    private ColorNames() {
        put("black", 0x000000);
        put("silver", 0xC0C0C0);
        put("gray", 0x808080);
        put("white", 0xFFFFFF);
        put("maroon", 0x800000);
        put("red", 0xFF0000);
        put("purple", 0x800080);
        put("fuchsia", 0xFF00FF);
        put("green", 0x008000);
        put("lime", 0x00FF00);
        put("olive", 0x808000);
        put("yellow", 0xFFFF00);
        put("navy", 0x000080);
        put("blue", 0x0000FF);
        put("teal", 0x008080);
        put("aqua", 0x00FFFF);
    }

    private void put(String name, int rgb) {
        this.colors.put(name, new ColorValue(0xFF000000 | rgb));
    }

    /**
     * The colour of the name, or fallback when the name is unknown.
     */
    public Object getByName(String name, Object fallback) {
        ColorValue color = name != null ? this.colors.get(name.toLowerCase(Locale.ROOT)) : null;
        return color != null ? color : fallback;
    }

    /**
     * The name of a colour with the same alpha and channels, or fallback when none has them.
     */
    public String getName(ColorValue color, String fallback) {
        for (Map.Entry<String, ColorValue> entry : this.colors.entrySet()) {
            if (entry.getValue().argb == color.argb) {
                return entry.getKey();
            }
        }
        return fallback;
    }
}
