package app.layout;

/** A row's or a table's formatting in a table style's conditional format (StyleHolder2's line and length sets). */
public class AttrBag extends AttrCollection {
}
