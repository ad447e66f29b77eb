package app.layout;

/** A layout item that stands for a paragraph: the paragraph it shows. */
public class SessionBox extends Base {
    public Session session;
}
