package app.layout;

/**
 * Field data that groups other field data; a node list walks into its children in place of it.
 */
public class GroupData extends FieldData {
    public NodeList children;

    @Override
    public int getResultType() {
        return 6;
    }
}
