/*
 * Turns an ArgumentList element into its FieldData form.
 */
package app.layout;

public interface ElementConverter {
    FieldData convert(ArgumentList element);
}
