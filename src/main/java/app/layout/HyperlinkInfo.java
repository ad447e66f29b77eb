package app.layout;

/**
 * What a HYPERLINK field code says (ECMA-376 part 1, 17.16.5.25): the address (first argument),
 * the location in it (\l), the tooltip (\o) and the target frame (\t). A link with a location but
 * no address is internal.
 */
public class HyperlinkInfo {
    public Object address;
    public Object subAddress;
    public Object display;
    public Object tooltip;
    public Object target;
    public boolean internal;

    public static HyperlinkInfo parse(FieldState code) {
        HyperlinkInfo info = new HyperlinkInfo();
        info.address = code.getArgument(0);
        info.subAddress = code.getSwitchValue("\\l", false);
        info.tooltip = code.getSwitchValue("\\o", false);
        info.target = code.getSwitchValue("\\t", false);
        info.internal = info.address == null && info.subAddress != null;
        return info;
    }
}
