package app.layout;

/** Makes a drawing context's default stroke, which Geometry.buildLayoutBox chains unset line properties onto. */
public interface StyleFactory {
    Geometry createStroke(ByteArrays ctx);
}
