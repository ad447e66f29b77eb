// Stand-in for the finder of the numbered heading that gives a field its chapter number (the list numbering model is not in this build): it finds none.
package app.layout;

public class ChapterFinder {
    public FieldBase field;
    public ListParagraph paragraph;

    public ChapterFinder(FieldBase field, SectionInfo section) {
        this.field = field;
    }

    public ListParagraph findHeading(Paragraph from, boolean backward, boolean numbered) {
        return null;
    }

    public ListParagraph findHeadingBefore(FieldBase field) {
        return null;
    }

    public ListParagraph headingFor(ListLevel level) {
        return null;
    }
}
