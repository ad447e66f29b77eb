package app.layout;

/**
 * A paragraph of a text body. Its style's size picks the level of a list style.
 */
public class Layout2 {
    public ProtoMessage style;

    public ProtoMessage getStyle() {
        return this.style;
    }
}
