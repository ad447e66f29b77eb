package core;

/** Hands out its items by index (a TextEditorBase constructor takes one as its state). */
public interface ItemSource {
    Object getItem(int index, boolean create);
}
