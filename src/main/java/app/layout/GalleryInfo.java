package app.layout;

/** The building block gallery of a structured tag: its category's name ("Cover Pages" ...). */
public class GalleryInfo {
    public String category;
}
