package app.layout;

import java.io.OutputStream;

/**
 * What a SavingCallback is told about a resource file being saved, and what it may change: the
 * file name, a stream to take the bytes instead of the file, and whether that stream stays open.
 */
public class SavingArgs {
    public final DrawingShape shape;
    public final boolean generateUniqueName;
    public String fileName;
    public OutputStream stream;
    public boolean keepStreamOpen;

    public SavingArgs(DrawingShape shape, boolean generateUniqueName, String fileName) {
        this.shape = shape;
        this.generateUniqueName = generateUniqueName;
        this.fileName = fileName;
    }
}
