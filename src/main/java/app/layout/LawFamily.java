package app.layout;

/**
 * A language setting of a document.
 */
public class LawFamily {
    public Language language;

    public Language getLanguage() {
        return this.language;
    }
}
