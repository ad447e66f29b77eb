/*
 * Uses the base class's default run transformation unchanged, passing the context straight to the
 * superclass.
 */
package app.layout;

public final class RunTransformer extends ValueTransformer {
  public RunTransformer(TransformContext paramTransformContext) {
    super(paramTransformContext);
  }
  
  @Override
  public final Value[] transformRuns(Value[] paramArrayOfValue) {
    return defaultTransform(paramArrayOfValue);
  }
}
