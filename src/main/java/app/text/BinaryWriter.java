package app.text;

/**
 * Writes one binary part of a package.
 */
public class BinaryWriter {
    /** Where the writer's output goes; null until one is given. */
    public OutputTarget target;

    public BinaryWriter() {
    }

    public BinaryWriter(OutputTarget target) {
        this.target = target;
    }
}
