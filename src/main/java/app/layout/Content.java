package app.layout;

/** The content an element's style carries: its body, whose flags the element reads and sets (3: hidden). */
public class Content {
    public ContentBody body = new ContentBody();
}
