package app.text;

/**
 * The input an encoding detector examines: the first length bytes of buffer.
 */
public class Context2 {
    public byte[] buffer;
    public int length;
}
