package app.layout;

import app.text.ObjectStack;

/**
 * The HTML export's writing state: the element tree being written and the style declarations
 * pushed for the elements.
 */
public class TokenText extends WriterContext {
    public final LineCursor writer = new LineCursor();
    public final ObjectStack<PropertyWriter> styles = new ObjectStack<PropertyWriter>();
}
