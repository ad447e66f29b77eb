package app.layout;

/** The extension a run's formatting keeps as item 6 of its extra list (PropertyAccessor's 815): a value. */
public class BoundsExtension {
    public Object value;
}
