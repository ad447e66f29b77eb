package app.layout;

import app.text.ObjectIndex;
import java.util.Objects;

/**
 * EnumerationCursor is a three-state machine fed one StyleNode at a time. In state 2 it counts
 * down remaining on type-8 nodes and moves to state 1 when the count reaches zero. In state 1, a
 * type-20 node sends it back to state 0, raises currentIndex to at least startIndex, and records
 * the node in dictionary with startIndex. In state 0, a type-19 list node is resized to
 * currentIndex items, and every recorded node is padded with ValueNode(8) children up to
 * currentIndex. advance returns 0 on every path that does not throw.
 */
public final class EnumerationCursor {
  public CompositeNode owner;
  public ObjectIndex<StyleNode> dictionary;
  public int state;
  public int startIndex;
  public int currentIndex;
  public int remaining;

  public EnumerationCursor(CompositeNode owner) {
    this.state = 0;
    this.owner = owner;
    this.dictionary = new ObjectIndex<StyleNode>();
  }

  public final int advance(StyleNode node) {
    switch (state) {
      case 0:
        if (node.content.typeCode() == 19) {
          ListBody list = ((ListRef) node.content).body;
          int i = 0;
          // With 5 items and currentIndex 3, two last items are removed. With 2 items and
          // currentIndex 4, two new items are inserted at position 1.
          int length = list.items.size() - currentIndex;
          if (length > 0) {
            for (i = 0; i < length; i++) {
              list.removeLastItem();
            }
          } else if (length < 0) {
            while (length < 0) {
              list.insertItem(new ListItem(), 1);
              length++;
            }
          }
          ObjectIndex<StyleNode> dict = dictionary;
          Objects.requireNonNull(dict);
          i = -1;
          int version = dict.version;
          // Iterates the dictionary only while its version is unchanged. If the version changes,
          // the loop exits to the throw below.
          while (version == dict.version) {
            boolean done = false;
            while (true) {
              // Scans forward from i + 1 to the next slot with a non-negative hash code, skipping
              // freed slots. Reaching count ends the enumeration with a return of 0.
              if (done || ++i >= dict.count) {
                break;
              }
              done = dict.hashCodes[i] >= 0;
            }
            if (!done) {
              return 0;
            }
            if (i == -1) {
              throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
            }

            final StyleNode next = dict.keys.get(i);
            int toInsert = currentIndex;
            if (i == -1) {
              throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
            }
            // This is the padding count. For example, currentIndex 5 and a stored value of 2
            // append three nodes after lastChild, and a count of zero or less appends none.
            toInsert -= dict.values[i];
            int a = 0;
            while (a < toInsert) {
              next.content.typeCode();
              next.insertNode(new StyleNode(owner, new ValueNode(8)), next.lastChild, false);
              a++;
            }
          }
          throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
        }
        break;
      case 1:
        if (node.content.typeCode() == 20) {
          state = 0;
          if (currentIndex < startIndex) {
            currentIndex = startIndex;
          }
          this.dictionary.insert(node, startIndex, true);
        }
        break;
      case 2:
        if (node.content.typeCode() == 8) {
          if (--remaining == 0) {
            state = 1;
          }
        }
        break;
      default:
        throw new IllegalStateException("Please report exception");
    }

    return 0;
  }

  /**
   * True for type codes 20 and 8, the codes that close state 1 and count down state 2.
   */
  public static boolean isEnumerationEnd(StyleNode node) {
    int code = node.content.typeCode();
    return code == 20 || code == 8;
  }

}
