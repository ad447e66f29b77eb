package app.layout;

/**
 * An empty run that gives a field's result the formatting of the field's start (LayoutUtils.appendFieldResult).
 */
public class ResultRun extends Item {
    public ResultRun(Emitter runProperties) {
        super(null, "", runProperties);
    }
}
