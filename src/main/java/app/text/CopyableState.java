package app.text;

/**
 * State that can be copied out and copied back in.
 */
public interface CopyableState {
    CopyableState copy();

    void copyIn(CopyableState state);
}
