package app.layout;

/**
 * Writes one kind of effect record.
 */
public abstract class EffectHandler {
    public abstract int getRecordType();

    public abstract void writeEffect(DrawingDocument document);
}
