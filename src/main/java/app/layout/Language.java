package app.layout;

/**
 * A language by its Windows locale id, e.g. 0x0409 for English (United States).
 */
public class Language {
    public final int id;

    public Language(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
