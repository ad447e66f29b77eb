package app.layout;

import java.util.ArrayList;

/**
 * A DrawingML text body (txBody): its body properties, its list style and its paragraphs in
 * order. Body properties and list style are created on first use.
 */
public class TextBody {
    private Settings2 bodyProperties;
    private ListStyle listStyle;
    private final ArrayList<Layout2> paragraphs = new ArrayList<>();

    public Settings2 getBodyProperties() {
        if (this.bodyProperties == null)
            this.bodyProperties = new Settings2();
        return this.bodyProperties;
    }

    public ListStyle getListStyle() {
        if (this.listStyle == null)
            this.listStyle = new ListStyle();
        return this.listStyle;
    }

    public ArrayList<Layout2> getParagraphs() {
        return this.paragraphs;
    }
}
