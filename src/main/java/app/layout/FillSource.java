package app.layout;

/** Gives a shape's fill as it stands in a drawing context (GradientPaint.createBrush reads the shape's base fill through it). */
public interface FillSource {
    FillBase getFill(ByteArrays ctx);
}
