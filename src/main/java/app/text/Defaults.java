package app.text;

/**
 * Key bytes that ByteKey reads into a local and never uses; the code does not hold them, so none
 * are given here.
 */
public final class Defaults {
    public static byte[] data;
}
