package app.layout;

public interface ItemBuilder {
   FieldData buildSpec(DocumentField field);
   Object createItem(DocumentField field);
}
