package app.text;

import java.util.ArrayList;

/**
 * The elements of a constructed value, in their order, handed to the value that is built from
 * them.
 */
public class ValueVector extends ArrayList<BodyEncoder> {
}
