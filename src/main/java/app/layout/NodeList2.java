/*
 * Keeps an owner's ordered items in an ArrayList and also as a chain of previous and next links,
 * and updates both together. Each add or remove sets or clears the item's owner and raises
 * version, and adding a text item beside text fuses the two into one new TextItem.
 */
package app.layout;

import app.text.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class NodeList2 implements Iterable<ListItem> {
    public Document2 owner;
    public long version = 1L;
    public ArrayList<ListItem> items = new ArrayList<>();

    public NodeList2(Document2 owner) {
        this.owner = owner;
    }

    public final void appendItem(ListItem node) {
        // adjacent text items are merged into one
        if (node instanceof TextItem && items.size() > 0 && androidx.lifecycle.SignedListIndex.get(items, -1) instanceof TextItem) {
            // The merge removes the last text item and re-enters with the fused one, so appending
            // "b" after "a" leaves one item "ab" and raises version three times.
            TextItem lastChild = (TextItem) androidx.lifecycle.SignedListIndex.get(items, -1);
            String merged = lastChild.text + ((TextItem) node).text;
            removeItem(lastChild);
            TextItem mergedItem = new TextItem(merged);
            appendItem(mergedItem);
        } else {
            node.owner = owner;
            ListItem previous = items.size() > 0 ? (ListItem) androidx.lifecycle.SignedListIndex.get(items, -1) : null;
            if (previous != null) {
                previous.next = node;
            }
            node.previous = previous;
            node.next = null;
            ListUtil.addAndGetIndex(items, node);
        }
        version++;
    }

    public final ListItem getItem(int index) {
        return this.items.get(index);
    }

    public final void insertItem(int index, ListItem node) {
        ListItem previous;
        items.indexOf(node);
        items.size();
        // This fuses with the item before the index: for [T"a", X], inserting T"b" at 1 removes
        // "a" and inserts "ab" at 0, which then links in ahead of X.
        if ((node instanceof TextItem) && index > 0 && (items.get(index - 1) instanceof TextItem)) {
            TextItem child = (TextItem) items.get(index - 1);
            removeItem(child);
            String strNew = child.text + ((TextItem) node).text;
            insertItem(index - 1, new TextItem(strNew));
            version++;
            return;
        }
        // items.get(index) is read here and below, so index must be below getCount(); a text item
        // already at the index is fused after the new text.
        if ((node instanceof TextItem) && (items.get(index) instanceof TextItem)) {
            TextItem child2 = (TextItem) items.get(index);
            removeItem(child2);
            String strNew2 = ((TextItem) node).text + child2.text;
            insertItem(index, new TextItem(strNew2));
        } else {
            node.owner = owner;
            if (index > 0) {
                previous = items.get(index - 1);
                previous.next = node;
            } else {
                previous = null;
            }
            node.previous = previous;
            // The item at the index becomes the node's next and points back to it before add
            // shifts it one place to the right.
            node.next = items.get(index);
            node.next.previous = node;
            items.add(index, node);
        }
        version++;
    }

    public final void removeItem(ListItem node) {
        items.indexOf(node);
        node.owner = null;
        ListItem prev = node.previous;
        if (prev != null) {
            prev.next = node.next;
        }
        ListItem next = node.next;
        if (next != null) {
            next.previous = prev;
        }
        node.previous = null;
        node.next = null;
        items.remove(node);
        version++;
    }

    public final int getCount() {
        return items.size();
    }

    @Override
    public final Iterator<ListItem> iterator() {
        return items.iterator();
    }
}
