/*
 * Chooses one of two shared style tables and stores the label found for the owner's order as this
 * provider's context. The scaled table is used in compact mode, or when the document exists and
 * its documentProps are active. In every other case the default table is used.
 */
package app.layout;


public class FrameStyleProvider extends SectorSource {
    public static PropertyTable defaultStyles = new PropertyTable(19, (PropertyTable) null);
    public static PropertyTable scaledStyles = new PropertyTable(19, (PropertyTable) null);

    static {
        defaultStyles.put(1, new Label(new SectorChain(12, null)));
        defaultStyles.put(33, new Label(new SectorChain(0, null)));
        defaultStyles.put(41, new Label(new SectorChain(1, null)));
        // The scaled entries carry a fraction value of 75 on the same chain ids. Key 41 exists
        // only in the default table.
        scaledStyles.put(1, new Label(new SectorChain(12, DefaultValues.fractionValue(75.0))));
        scaledStyles.put(33, new Label(new SectorChain(0, DefaultValues.fractionValue(75.0))));
    }

    public FrameStyleProvider(LayoutState2 layoutState) {
        super(layoutState);
        PropertyTable styles;
        if (!this.isCompact()) {
            StyleContext document = ((ChartContext) this.owner.owner.state).getDocument();
            if (!(document != null && document.documentProps.isActive())) {
                styles = defaultStyles;
            } else {
                styles = scaledStyles;
            }
        } else {
            styles = scaledStyles;
        }

        this.context = styles.lookup(layoutState.owner.order);
    }

}
