package app.layout;

/**
 * Base of the options a document is saved or exported with.
 */
public abstract class OutputOptions {
    /** Whether saving sets the document's LastPrinted property to the time of saving. */
    public boolean updateLastPrinted;
    /** How the text of the document is rendered in the output. */
    public int renderingMode;

    /**
     * Options of the format with their defaults: the web options for 50 to 52, plain options of
     * the format for the others.
     */
    public static OutputOptions forFormat(int format) {
        switch (format) {
            case 50:
            case 51:
            case 52:
                return new SaveOptions(format);
            default:
                return new FormatOptions(format);
        }
    }

    /**
     * The format these options write.
     */
    public abstract int getFormat();

    /**
     * The format the document is saved in; by default the format these options write.
     */
    public int getSaveFormat() {
        return getFormat();
    }

    /**
     * Whether the output must start a new page; by default it need not.
     */
    public boolean requiresPageBreak() {
        return false;
    }

    /**
     * Whether the format is written from the document's page layout (the fixed-page formats 40 to
     * 48 and the page images 100 to 105) rather than from its flow.
     */
    public boolean isPageLayout() {
        int format = getFormat();
        return (format >= 40 && format <= 48) || (format >= 100 && format <= 105);
    }

    /** Whether saving writes no file of its own; by default the output goes to the file or stream given. */
    public boolean skipsFile() {
        return false;
    }

    public int getRenderingMode() {
        return this.renderingMode;
    }
}
