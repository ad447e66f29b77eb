// Stand-in for the child boxes of a group box in the text layout engine (an engine none of its users shows).
package app.layout;

import java.util.ArrayList;

public class BoxList implements BoxContainer {
    public final InlineBox owner;
    public final ArrayList<Base> boxes = new ArrayList<>();

    public BoxList(InlineBox owner) {
        this.owner = owner;
    }

    @Override
    public BoxContainer.Cursor getCursor() {
        return new BoxContainer.Cursor() {
            int index = -1;

            public void reset() {
                index = -1;
            }

            public boolean moveNext() {
                return ++index < boxes.size();
            }

            public boolean isDone() {
                return index >= boxes.size();
            }

            public Object current() {
                return boxes.get(index);
            }
        };
    }
}
