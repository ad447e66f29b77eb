package app.layout;

/**
 * A style:map of a number style: the style to apply when the value meets the condition.
 */
public class StyleMap {
    /** The name of the style applied. */
    public final String styleName;
    /** The condition, such as "value()>=0". */
    public final String condition;

    public StyleMap(String styleName, String condition) {
        this.styleName = styleName;
        this.condition = condition;
    }
}
