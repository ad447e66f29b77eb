/*
 * Handles effect records of type 8. It casts the document's target, effects and context, then
 * stores in the target what the context's builder creates from glowEffect and that effect list.
 */
package app.layout;

public final class EffectListWriter extends EffectHandler {
    @Override
    public final int getRecordType() {
        return 8;
    }

    @Override
    public final void writeEffect(DrawingDocument docCtx) {
        EffectTarget data = (EffectTarget)docCtx.target;
        EffectList effects = (EffectList)docCtx.effects;
        EffectContext blob = (EffectContext)docCtx.context;

        data.result=blob.builder.create(glowEffect,effects);
    }

    public EffectKind glowEffect = new EffectKind(2);
}
