package app.layout;

import java.util.Iterator;

/**
 * Base of the iterators whose hasNext moves to the next item and whose next returns it.
 */
public abstract class BaseIterator implements Iterator<Object> {
}
