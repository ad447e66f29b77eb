package app.layout;

import app.text.Storage;

/**
 * A frame of a form. Its storage holds a form of its own ("f" and "o" streams), read as one.
 */
public class FrameControl extends FormObjectReader {
    public FrameControl(Storage storage) {
        super(storage);
    }
}
