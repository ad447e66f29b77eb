package app.layout;

/** The text format (font) of a chart element's text, as its data format keeps it. */
public class TextFormat {
    /** The run properties the font is read from (ChartItemsRef.getFont); null for none. */
    public ProtoMessage runProps;

    public TextFormat() {
    }

    public TextFormat(ProtoMessage runProps) {
        this.runProps = runProps;
    }

    /** The font size, from sz (slot 18, hundredths of a point); 10 points, a chart text's default size, when unset. */
    public LengthValue getSize() {
        return new LengthValue(this.runProps != null && this.runProps.hasValue(18) ? this.runProps.getSize() / 100.0 : 10, 4);
    }
}
