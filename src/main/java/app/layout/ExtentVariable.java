package app.layout;

/**
 * The available extent of an owner under one key of its variable set (16 the width, 61 the
 * height).
 */
public class ExtentVariable extends Variable {
    public final int key;

    public ExtentVariable(Object owner, int key) {
        super(owner);
        this.key = key;
    }
}
