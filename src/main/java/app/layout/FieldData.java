package app.layout;

/**
 * The data a field carries: its settings and the values it was built from.
 */
public class FieldData {
}
