// Stand-in for the image conversion engine (an SVG image rendered to a raster or metafile image
// within a size range, and the check that image bytes can be read), a renderer none of its users
// shows: it gives the bytes back as they are and accepts any.
package app.layout;

public class ImageConverter {
    public byte[] convert(byte[] bytes, Group minSize, Group maxSize, int format) {
        return bytes;
    }

    public void validate(byte[] bytes) {
    }
}
