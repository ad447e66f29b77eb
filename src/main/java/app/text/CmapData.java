package app.text;

/**
 * The character to glyph map a 'cmap' subtable holds, with its language.
 */
public class CmapData {
    public final Registry<Integer> mapping;
    public final int language;

    public CmapData(Registry<Integer> mapping, int language) {
        this.mapping = mapping;
        this.language = language;
    }
}
