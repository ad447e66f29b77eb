// Stand-in for the sequence numbering pass's counter (FieldListener.counter), which TocField gives the bookmarks of its SEQ entries.
package app.layout;

public class SequenceCounter {
    public void addBookmark(String name) {
    }
}
