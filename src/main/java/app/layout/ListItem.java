package app.layout;

/**
 * One item of a list body. An item held in a node list knows that list's owner and its
 * neighbours on either side.
 */
public class ListItem {
    public Document2 owner;
    public ListItem previous;
    public ListItem next;
}
