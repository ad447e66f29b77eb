package app.text;

import java.util.ArrayList;

/**
 * The extensions of an element, in the order they were written.
 */
public class ExtensionList<T> extends ArrayList<T> {
}
