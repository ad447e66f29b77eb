// Stand-in for a box of the text layout engine that holds child boxes (an engine none of its users shows): the cursor its children are walked with.
package app.layout;

public interface BoxContainer {
    Cursor getCursor();

    interface Cursor {
        void reset();

        boolean moveNext();

        boolean isDone();

        Object current();
    }
}
