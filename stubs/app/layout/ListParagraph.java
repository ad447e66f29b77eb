// Stand-in for a paragraph with its list numbering, as a chapter heading (the list numbering model is not in this build).
package app.layout;

public class ListParagraph extends Paragraph {
    public ListParagraph(ContextSettings settings) {
        super(settings);
    }

    public NumberingInfo getNumbering() {
        return null;
    }

    public ListLevel getListLevel() {
        return null;
    }
}
