package app.layout;

/** The extension a run's formatting keeps as item 5 of its extra list (PropertyAccessor's 810): a value. */
public class AnchorExtension {
    public Object value;
}
