package app.text;

/**
 * The computed properties (borders, shading and spacing) a layout node keeps between layouts; a
 * node drops them whenever it is laid out again. As an Item they stand in the shape tree built for
 * the node's container.
 */
public class ApsData implements Item {
}
