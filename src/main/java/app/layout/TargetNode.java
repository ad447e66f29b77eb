package app.layout;

/** The layout node at which a bookmark stands, as a page reference finds it by the bookmark's name. */
public class TargetNode extends Base {
    /** What a reference to the bookmark links to; null when nothing is kept. */
    public Object anchor;
}
