package app.layout;

/** A node marking where a comment's range starts or ends; the SDT reader hands the ones not yet placed (level 0) to the SDT's node. */
public interface CommentMarker {
    int getLevel();
}
