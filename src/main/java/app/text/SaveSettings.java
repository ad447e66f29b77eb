package app.text;

/**
 * Settings shared by the SVG and HTML exports: the fonts used to render, where resource files
 * (images, fonts, style sheets) are written and how the document refers to them, and where
 * problems are reported.
 */
public class SaveSettings {
    // The fonts text is rendered with.
    public FontSettings renderOptions;
    // Images go into the document as data URIs instead of resource files.
    public boolean embedImages;
    // The folder resource files are written to; null for the current folder.
    public String resourcesFolder;
    // The path the document refers to the folder by; null or empty refers to the bare file name.
    public String resourcesFolderAlias;
    // The drawn item a link is resolved with, in a graphics node of its own; null for none.
    public Item resources;
    // The name problems are reported under.
    public String documentName;
    public Logger logger = NullLogger.INSTANCE;
    // The program named in the output as its generator; null or empty names none.
    public String generator;
    // Line breaks and indents make the output readable.
    public boolean prettyPrint;

    // The format graphics drawn into bitmaps are saved in, as ImageNames numbers formats (3 PNG).
    public int imageFormat = 3;
}
