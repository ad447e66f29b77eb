package app.layout;

import java.util.LinkedHashMap;

/**
 * A theme's major or minor fonts (a:majorFont, a:minorFont): the latin, east asian and complex
 * script fonts, and a typeface for each script named (a:font), in the order they were added.
 */
public class FontCollection {
    public StyleInfo latin;
    public StyleInfo eastAsian;
    public StyleInfo complexScript;
    public final LinkedHashMap<String, FontProps> scriptFonts = new LinkedHashMap<>();
}
