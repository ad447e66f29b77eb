package app.layout;

/** Style content that refers to a picture; flag marks a picture-style fill (AbstractElement.getCountU). */
public class Ref extends Content {
    public boolean flag;
}
