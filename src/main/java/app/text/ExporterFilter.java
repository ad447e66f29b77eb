package app.text;

/**
 * Settings of an SVG graphic written into another document: a copy of the SVG settings it is
 * made from, with whether it is embedded in the document's markup, whether it writes its own XML
 * header, and how its page is sized (pageSetting, passed on from the document's settings).
 */
public final class ExporterFilter extends EncodeOptions {
    public boolean embedded;
    public boolean writeHeader = true;
    public int pageSetting;

    public ExporterFilter(EncodeOptions source) {
        this.mode = source.mode;
        this.renderOptions = source.renderOptions;
        this.embedImages = source.embedImages;
        this.resourcesFolder = source.resourcesFolder;
        this.resourcesFolderAlias = source.resourcesFolderAlias;
        this.documentName = source.documentName;
        this.logger = source.logger;
        this.generator = source.generator;
        this.prettyPrint = source.prettyPrint;
    }
}
