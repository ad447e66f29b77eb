package app.layout;

/**
 * A gradient shade that reports its own fill type code.
 */
public interface TypedPaint extends Attachable {
    int getTypeCode();
}
