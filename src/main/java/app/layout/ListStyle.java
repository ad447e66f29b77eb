package app.layout;

/**
 * The list style of a DrawingML text body (a:lstStyle): the default paragraph properties and those
 * of the nine list levels, each empty until given (TextBodyParser reads into them).
 */
public class ListStyle {
    /** As an OpenDocument list style (ListRenderer): its name and the list it numbers with. */
    public String name;
    public ListDefinition list;
    public ParagraphProps defaultProperties = new ParagraphProps();
    public final ParagraphProps[] levelProperties = new ParagraphProps[9];

    {
        for (int i = 0; i < 9; i++) {
            this.levelProperties[i] = new ParagraphProps();
        }
    }
}
