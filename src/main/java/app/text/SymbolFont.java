package app.text;

import java.util.HashMap;

/**
 * A font of symbols written as one of the standard symbol fonts that PDF readers have, under
 * that font's name.
 */
public class SymbolFont extends FontInstance {
    /** Font names that stand for a standard symbol font, mapped to that font's name. */
    public static final HashMap<String, String> FONT_MAP = new HashMap<>();

    static {
        FONT_MAP.put("Symbol", "Symbol");
        FONT_MAP.put("ZapfDingbats", "ZapfDingbats");
        FONT_MAP.put("Zapf Dingbats", "ZapfDingbats");
        FONT_MAP.put("ITC Zapf Dingbats", "ZapfDingbats");
    }

    public final String standardName;

    public SymbolFont(PdfDocument environment, boolean bold, boolean italic, FontSource source, String standardName) {
        super(environment, bold, italic, source);
        this.standardName = standardName;
    }

    @Override
    public void write(PdfWriter writer) {
        writer.write("<<");
        writer.writeEntry("/Type", "/Font");
        writer.writeEntry("/Subtype", "/Type1");
        writer.writeEntry("/BaseFont", "/" + this.standardName);
        this.source.writeWidths(writer);
        writer.write(">>");
    }
}
