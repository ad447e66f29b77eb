package app.layout;

/**
 * The store that shape settings keep with them; a new one is made for each settings object.
 */
public class ShapeStore {
}
