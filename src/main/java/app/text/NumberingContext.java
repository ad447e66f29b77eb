package app.text;

import app.layout.StyleContext;
import java.util.HashSet;

/** The document whose lists a DocumentRenderer registers, and the list ids marked used so far. */
public class NumberingContext {
    public StyleContext document;
    public HashSet<Integer> used = new HashSet<>();

    public NumberingContext(StyleContext document) {
        this.document = document;
    }

    public void markUsed(int listId) {
        this.used.add(listId);
    }
}
