package app.layout;

/**
 * What a WordprocessingML export keeps: the notes parts are written when asked for here even if
 * the document has no notes.
 */
public class WordSaveOptions {
    public boolean keepFootnotes;
    public boolean keepEndnotes;
}
