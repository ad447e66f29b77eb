package app.layout;

/**
 * A control of a form that holds other controls (a form, a frame or a multipage), with the
 * properties read for it.
 */
public abstract class FormControl {
    public final RecordProperties propertyBag = new RecordProperties();
}
