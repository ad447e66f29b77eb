package app.text;

/**
 * The handle of an encoded object.
 */
public class ObjectHandle {
}
