package app.layout;

/**
 * The list style of a DrawingML text body (a:lstStyle): the default paragraph properties and those
 * of the nine list levels, each null when not given.
 */
public class ListStyle {
    /** As an OpenDocument list style (ListRenderer): its name and the list it numbers with. */
    public String name;
    public ListDefinition list;
    public ParagraphProps defaultProperties;
    public final ParagraphProps[] levelProperties = new ParagraphProps[9];
}
