package app.text;

import java.util.LinkedHashMap;

/**
 * The parts of a package by name, in the order they were added.
 */
public class PartMap extends LinkedHashMap<String, RelsPart> {
}
