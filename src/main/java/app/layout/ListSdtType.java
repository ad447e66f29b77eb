package app.layout;

/** An SDT type that offers a list of items: comboBox or dropDownList. */
public abstract class ListSdtType {
    public final ListItems items = new ListItems();
}
