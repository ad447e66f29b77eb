package app.text;

/**
 * The text encoding shared by structured storage and embedded font headers: little-endian
 * UTF-16. prepare makes it ready before a block is read; getInstance gives it.
 */
public final class Codec {
    private static Platform instance;

    private Codec() {
    }

    /** Makes the shared encoding ready; later calls keep the one made first. */
    public static void prepare() {
        if (instance == null) {
            instance = Platform.getInstance();
        }
    }

    /** The shared encoding, made ready on first use. */
    public static Platform getInstance() {
        prepare();
        return instance;
    }
}
