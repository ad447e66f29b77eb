package app.layout;

/** The comboBox SDT type: a list whose items may be edited. */
public final class ComboBoxType extends ListSdtType {
}
