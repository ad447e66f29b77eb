// Stand-in for the merge-field image insertion (a merge field's picture put into the document at the given size, a subsystem none of its users shows): it keeps what it is given and inserts nothing.
package app.layout;

import app.text.ByteSink;

public class ImageRenderer extends FieldEditor {
    public final ByteSink image;
    public final LengthValue width;
    public final LengthValue height;

    public ImageRenderer(DocumentField field, ByteSink image, LengthValue width, LengthValue height) {
        super(field);
        this.image = image;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onChanged() {
    }
}
