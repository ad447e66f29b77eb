package app.layout;

import app.text.Storage;

/**
 * A multipage control of a form. Its storage holds a form of its own whose sites are the pages,
 * each a form in a storage of its own; it is read as one.
 */
public class MultiPageControl extends FormObjectReader {
    public MultiPageControl(Storage storage) {
        super(storage);
    }
}
