// Stand-in for a field that stands inside another node (field type 37) and the paragraph that holds it (the list numbering model is not in this build).
package app.layout;

public interface NestedField {
    Paragraph getOwnerParagraph();
}
