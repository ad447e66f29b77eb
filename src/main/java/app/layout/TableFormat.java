package app.layout;

/** A table's own formatting by row-format key (ParagraphStyle.getBase), as a floated table is set up (StyleProperty.applyFloat). */
public class TableFormat {
    public final PropertyMap values = new PropertyMap();
}
