package app.layout;

/** The shape a drawing context draws, as far as its fill is asked for (ByteArrays.shape). */
public interface FillHolder {
    FillSource getFillSource();
}
