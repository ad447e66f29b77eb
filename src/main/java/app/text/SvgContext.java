package app.text;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * The state of one SVG or HTML export: the markup writer, the settings, the fonts whose text was
 * written, the names given to resources and the image types a viewer reads. The format is the
 * output's format code (7 SVG, 8 HTML).
 */
public abstract class SvgContext {
    // Id prefixes by resource kind: 0 image, 1 font, 2 font class, 3 graphic, 4 clip path,
    // 5 pattern, 6 gradient.
    private final int[] nameCounters = new int[GlyphNames.KIND_COUNT];
    private final LinkedHashMap<FontContext, FontProgram> fontsUsed = new LinkedHashMap<>();
    private final ImageDecoders imageCodec = new ImageDecoders("image/png", "image/jpeg", "image/gif");

    public final DmlWriter writer;
    public final SaveSettings settings;
    public final int format;
    public final Logger logger;
    public final String documentName;
    /** The diagram style the export is drawn with (TextEditorBase.getDiagramStyle); null for none. */
    public app.layout.DiagramStyle style;

    protected SvgContext(DmlWriter writer, SaveSettings settings, int format) {
        this.writer = writer;
        this.settings = settings;
        this.format = format;
        this.logger = settings.logger != null ? settings.logger : NullLogger.INSTANCE;
        this.documentName = settings.documentName;
    }

    /** The writer that draws a page's graphics. */
    public abstract ElementBuilder createGraphics();

    /** Writes the definitions the pages refer to: fonts, paints, images and clip paths. */
    public abstract void writeDefs();

    /** The id or URL an image is referred to by, cut to the shown part of source. */
    public abstract String getImageRef(byte[] imageBuffer, ImageSource imageModel);

    /** The name text refers to the font by: its family name unless a subclass embeds it. */
    public String fontId(FontContext font) {
        return font.familyName;
    }

    /** A new name for a resource of the kind, numbered within this document: "image1", "clip3". */
    public String glyphName(int kind) {
        return GlyphNames.prefix(kind) + (++this.nameCounters[kind]);
    }

    /**
     * Records that text was written in the font, so the font is written with its characters.
     * Right-to-left text also records the mirrored forms of brackets, which a viewer shows in
     * their place.
     */
    public void writeFont(String text, FontContext font, boolean rtl) {
        FontProgram program = this.fontsUsed.get(font);
        if (program == null) {
            program = new FontProgram(font, true, false);
            this.fontsUsed.put(font, program);
        }
        program.addText(text, rtl);
    }

    /** The fonts text was written in, in the order first used. */
    public Iterable<FontProgram> getFontEntries() {
        return this.fontsUsed.values();
    }

    public ImageDecoders getImageCodec() {
        return this.imageCodec;
    }

    /**
     * Writes a resource file into the resources folder and gives the path the output refers to it
     * by. A reference from a style sheet, which lies in the same folder, is the bare file name.
     */
    public String saveResource(String fileName, byte[] data, boolean fromStyleSheet) {
        File file = new File(this.settings.resourcesFolder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("Resource " + fileName + " can not be written.", e);
        }
        String alias = this.settings.resourcesFolderAlias;
        if (fromStyleSheet || alias == null || alias.length() == 0) {
            return fileName;
        }
        return alias.endsWith("/") ? alias + fileName : alias + "/" + fileName;
    }
}
