/*
 * Wraps a list of field data and iterates it depth-first. Group items (result type 6) are
 * flattened, so only the non-group items of nested lists are yielded. A NodeIterator links to the
 * iterator of the group it is inside through its parent field. next only reads the item at the
 * innermost iterator's index, so hasNext must be called before each next.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class NodeList implements Iterable<FieldData>
{
  public ArrayList<FieldData> items = new ArrayList<>();

  public final FieldData getItem(int index)
  {
    if (index >= 0)
    {
      int count = items.size();
    }
    // Out-of-range indexes, including negative ones, make ArrayList.get throw
    // IndexOutOfBoundsException.
    FieldData result = items.get(index);
    return result;
  }

  @Override // java.lang.Iterable
  public final Iterator<FieldData> iterator()
  {
    return new NodeIterator(this);
  }

  public static final class NodeIterator implements Iterator
  {
    /**
     * Starts at -1 so the first hasNext advances to index 0.
     */
    public int index = -1;
    public NodeList owner;
    public NodeIterator parent;

    public NodeIterator(NodeList owner) 
    {
      this.owner = owner;
    }

    public final FieldData currentItem()
    {
      NodeIterator cur = this;
      while (cur.parent != null)
      {
        cur = cur.parent;
      }
      return cur.owner.getItem(cur.index);
    }

    @Override // java.util.Iterator
    public final boolean hasNext()
    {
      // A nested iterator is drained first; once it is empty it is dropped, and this list resumes
      // after the group.
      if (parent != null)
      {
        if (parent.hasNext())
        {
          return true;
        }
        parent = null;
      }
      while (++index != owner.items.size())
      {
        if (currentItem().getResultType() != 6)
        {
          parent = null;
          return true;
        }
        // Groups are walked through a nested iterator.
        NodeList nested = ((GroupData)currentItem()).children;
        Objects.requireNonNull(nested);
        NodeIterator child = new NodeIterator(nested);
        parent = child;
        // An empty group yields nothing, so the loop moves on to the next item.
        if (child.hasNext())
        {
          return true;
        }
        parent = null;
      }
      return false;
    }

    @Override // java.util.Iterator
    public final Object next()
    {
      return currentItem();
    }

    @Override // java.util.Iterator
    public final void remove()
    {
      throw new UnsupportedOperationException();
    }
  }
}
