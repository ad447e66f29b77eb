package app.text;

/**
 * Where a writer's output goes.
 */
public interface OutputTarget {
    void writeByte(byte value);
}
