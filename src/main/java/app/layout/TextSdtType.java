package app.layout;

/** The richText (rich true) or text SDT type; multiLine allows line breaks. */
public final class TextSdtType {
    public final boolean rich;
    public boolean multiLine;

    public TextSdtType(boolean rich) {
        this.rich = rich;
    }
}
