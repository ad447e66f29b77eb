package app.text;

/**
 * Thrown when image bytes are in no format that can be read.
 */
public class ImageFormatException extends IllegalArgumentException {
    public ImageFormatException(String message) {
        super(message);
    }
}
