package app.layout;

import app.text.TableStream;

/**
 * The picture part of an embedded object, written back in its stored form.
 */
public abstract class PictureData {
    public abstract void write(TableStream stream);
}
