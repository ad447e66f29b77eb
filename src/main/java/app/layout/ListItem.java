package app.layout;

/**
 * One item of a list body.
 */
public class ListItem {
}
