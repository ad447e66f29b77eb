package app.layout;

/** A field of type 38, as DocUtils.createElement makes it. */
public class FieldAsk extends FieldBase {
}
