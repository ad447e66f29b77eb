package app.layout;

import app.text.DmlWriter;
import java.util.ArrayList;

/**
 * The context that node writers of an HTML export write through; an OpenDocument save
 * (StyleWriter) also keeps in it the writer, what is saved, the output format, the package being
 * written with its manifest entries, and the number of images written so far.
 */
public abstract class WriterContext {
    public DmlWriter writer;
    public Source source;
    public int format;
    public int imageCount;
    public Output output;
    public final ArrayList<ManifestWriter> manifest = new ArrayList<>();

    /** What is saved: the document with its fonts and the base URI its links are relative to. */
    public static class Source {
        public SavedDocument document;
    }

    public static class SavedDocument {
        public final ArrayList<StyleInfo> fonts = new ArrayList<>();
        public String baseUri;
    }

    /** Where the save goes: its container, a PackageHolder while a package is written. */
    public static class Output {
        public Object container;
    }
}
