/*
 * Contract for turning a FieldBase into FieldData and into a separate item object.
 */
package app.layout;

public interface ItemBuilder {
   FieldData buildSpec(FieldBase field);
   Object createItem(FieldBase field);
}
