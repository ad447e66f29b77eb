package app.layout;

/** The dropDownList SDT type: a list of fixed items. */
public final class DropDownListType extends ListSdtType {
}
