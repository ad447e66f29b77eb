package app.layout;

import java.util.HashMap;

/**
 * The theme of a document, whose colours the colours of its drawings may refer to.
 */
public class Theme implements FontScheme {
    /** The theme's name. */
    public String name;
    /**
     * The colours of the theme's colour scheme by name (dk1, lt1, dk2, lt2, accent1 to accent6,
     * hlink, folHlink), as hex RGB text such as "1F497D".
     */
    public final HashMap<String, String> colors = new HashMap<>();
    /** The face names of the theme's fonts by the ids FontScheme gives. */
    public final HashMap<Integer, String> fonts = new HashMap<>();

    /** The face name of the font of that id; null when the theme names none. */
    @Override
    public String getFontName(int id) {
        return this.fonts.get(id);
    }
}
