package app.layout;

/**
 * The layout box of a table, which its caption is placed beside.
 */
public class TableLayoutBox {
}
