package app.layout;

/**
 * The relationship types of the parts a document package links to, in the transitional or the
 * strict form.
 */
public class RelationshipTypes {
    public final boolean strict;

    public RelationshipTypes(boolean strict) {
        this.strict = strict;
    }

    private String type(String name) {
        return Namespaces.getUri(0, this.strict) + "/" + name;
    }

    public String footnotes() {
        return type("footnotes");
    }

    public String endnotes() {
        return type("endnotes");
    }

    public String hyperlink() {
        return type("hyperlink");
    }

    public String image() {
        return type("image");
    }

    /**
     * The relationship type under index, in the strict or the transitional form: 24 diagram
     * colors, 25 diagram data, 26 diagram layout, 27 diagram quick style, 40 diagram drawing
     * (which has only one form).
     */
    public static String get(int index, boolean strict) {
        RelationshipTypes types = new RelationshipTypes(strict);
        switch (index) {
            case 24:
                return types.type("diagramColors");
            case 25:
                return types.type("diagramData");
            case 26:
                return types.type("diagramLayout");
            case 27:
                return types.type("diagramQuickStyle");
            case 40:
                return "http://schemas.microsoft.com/office/2007/relationships/diagramDrawing";
            default:
                throw new IllegalArgumentException("Unknown relationship type index " + index);
        }
    }
}
