package app.layout;

/**
 * An inline node with tracked changes as TextProps' revision export reads it: its field kind and
 * code (kind 1 with one of the FieldCodes is a field the export leaves unmarked) and whether it is
 * deleted.
 */
public interface Inline extends Revisable {
    int getFieldKind();

    String getFieldCode();

    boolean isDeleted();
}
