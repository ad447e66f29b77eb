package app.text;

/**
 * The computed properties (borders, shading and spacing) a layout node keeps between layouts; a
 * node drops them whenever it is laid out again.
 */
public class ApsData {
}
