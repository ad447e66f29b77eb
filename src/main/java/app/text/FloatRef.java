package app.text;

/**
 * A float passed by reference: a method stores its result in value for the caller to read.
 */
public class FloatRef {
    public float value;

    public FloatRef(float value) {
        this.value = value;
    }
}
