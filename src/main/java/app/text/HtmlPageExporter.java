/*
 * Writes the HTML head for exported pages: a charset meta tag, an optional generator meta tag, the
 * title, and the page CSS built with StyleWriter. Unless system fonts are used, the CSS starts
 * with one @font-face rule per font from getFontEntries. It then adds absolutely positioned div,
 * span, img and svg classes under the configured prefix, page layout and print rules, and one rule
 * per fontClasses entry. Only entries already in fontClasses when writeDefs runs get a rule. The
 * CSS is either written inline in a style element or saved as styles.css (and optionally
 * fontFaces.css) and linked. Images are converted once, cached by content in resourceCache, and
 * referenced as data URIs or saved files.
 */
package app.text;

import app.font.Crypto;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * HTML page structure.
 *
 */
public final class HtmlPageExporter extends SvgContext implements ResourceResolver {

    //#region Поля

    // Кэш ресурсов
    public CacheMap resourceCache = new CacheMap(15);
    public CacheMap nameCache = new CacheMap(15);

    public ExportOptions options;

    public String generator;

    // Отображение параметров шрифта на имя CSS класса
    public HashMap<FontKey, String> fontClasses = new HashMap<>();

    //#endregion

    /**
     * Инициализирует новый экземпляр класса
     *
     * @param pageModel  Структура страниц
     * @param options    Параметры
     */
    public HtmlPageExporter(DmlWriter pageModel, ExportOptions options) {
        super(pageModel, options, 8);
        this.options = options;
    }

    //#region Методы

    /**
     * Записывает документ.
     */
    @Override
    public final void writeDefs() {
        // The head element opened here is closed at the end of the method, so all meta, title,
        // style and link elements become its children.
        writer.writeStartElement("head");
        writer.writeStartElement("meta");
        writer.writeAttribute("http-equiv", "Content-Type");
        writer.writeAttribute("content", StringFormatter.format("text/html; charset={0}", options.encoding.name));
        writer.writeEndElement(false);
        if (NameFilter.isNonEmpty(settings.generator)) {
            writer.writeStartElement("meta");
            writer.writeAttribute("name", "generator");
            writer.writeAttribute("content", options.generator);
            writer.writeEndElement(false);
        }
        writer.writeStartElement("title");
        writer.writeString(options.title);
        writer.writeEndElement(true);

        String fontCss = "";
        // With system fonts, fontCss stays empty, so no @font-face rules are written and no font
        // files are saved.
        if (!options.useSystemFonts) {
            StyleWriter fontRules = new StyleWriter(options.prettyPrint, 1);

            WebFontFormat fontFormat;
            // Выбираем формат веб-шрифта
            switch (options.fontFormat) {
                // fontFormat 0 selects WOFF and 1 selects SVG fonts.
                case 0:
                    fontFormat = new WoffFormat();
                    break;
                case 1:
                    fontFormat = new SvgFontFormat();
                    break;
                default:
                    StringFormatter.format("Unknown font format: {0}", options.fontFormat);
                    fontFormat = null;
                    break;
            }

            // Each font is encoded once, and its bytes are either inlined or saved, depending on
            // embedFonts.
            for (FontProgram font : getFontEntries()) {
                fontRules.beginRule("@font-face");

                // createFontInfo quotes the family name, which keeps these @font-face values in
                // step with the class rules written later.
                FontKey info = createFontInfo(font.font.name, font.font.style);
                fontRules.property("font-family", info.fontFamily);
                fontRules.property("font-style", info.fontStyle);
                fontRules.property("font-weight", info.fontWeight);

                byte[] fontBytes = fontFormat.encodeFont(font);

                // The url is a base64 data URI with the format's MIME subtype when embedFonts is
                // set. Otherwise it is the path saveResource returns for a file named glyphName(1)
                // plus the format's extension, with the last argument true only when styles are
                // not inline.
                fontRules.property("src",
                        StringFormatter.format(
                                "local('\u263a'), url('{0}') format('{1}')",
                                options.embedFonts
                                        ? StringFormatter.format("data:application/{0};base64,{1}",
                                        fontFormat.mimeSubtype(), ListUtil.encodeBase64(fontBytes))
                                        : saveResource(
                                        StringFormatter.format("{0}.{1}", glyphName(1), fontFormat.extension()),
                                        fontBytes,
                                        !options.inlineStyles),
                                fontFormat.cssFormat()));
                fontRules.endRule();
            }

            fontCss = fontRules.toString();
        }

        // sb gathers all non-font-face CSS: element classes, page rules, the print block and the
        // font class rules.
        StyleWriter sb = new StyleWriter(options.prettyPrint, 1);
        sb.beginRule("." + divClass());
        sb.property("position", "absolute");
        sb.endRule();

        // Class names are the prefix followed by a fixed suffix; for example, prefix "x-" gives
        // ".x-span".
        sb.beginRule("." + StringFormatter.format("{0}span", options.classPrefix));
        sb.property("position", "absolute");
        sb.property("white-space", "pre");
        sb.property("color", "#000000");
        sb.property("font-size", "12pt");

        // Kerning is turned off only when system fonts are used.
        if (options.useSystemFonts) {
            sb.property("font-kerning", "none");
        }

        sb.endRule();

        sb.beginRule("." + StringFormatter.format("{0}img", options.classPrefix));
        sb.property("position", "absolute");
        sb.endRule();

        sb.beginRule("." + StringFormatter.format("{0}svg", options.classPrefix));
        sb.property("position", "absolute");
        sb.endRule();

        String mediaCss = "";

        sb.beginRule("." + pageClass());
        sb.property("position", "relative");

        // Рамка
        if (options.drawPageBorders) {
            sb.property("border", "solid 1pt black");
        }

        // Поля
        String padding = ThreadLocalHolder.formatNumber(this.options.pageMargin, 2) + "pt";

        // margin stays empty for left alignment with a zero page margin, so no margin property is
        // written in that case.
        String margin = "";
        switch (this.options.pageAlignment) {
            // If padding is "10pt", left gives "10pt auto 10pt 10pt", centre gives "10pt auto 10pt
            // auto" and right gives "10pt 10pt 10pt auto".
            case 0:
                // По левому краю
                if (!NumberUtil.isZero(this.options.pageMargin)) {
                    margin = StringFormatter.format("{0} auto {0} {0}", padding);
                }
                break;
            case 1:
                // По центру
                margin = StringFormatter.format("{0} auto {0} auto", padding);
                break;
            case 2:
                // По правому краю
                margin = StringFormatter.format("{0} {0} {0} auto", padding);
                break;
            default:
                break;
        }


        if (!SimilarityMatcher.areEqual(margin, "")) {
            sb.property("margin", margin);
        }
        sb.property("overflow", "hidden");
        sb.endRule();

        // The @media print header is appended straight to the builder, and indentation is raised
        // for the nested rules; the decreaseIndent and closing brace below must pair with this.
        sb.writeIndent();
        ((StringBuilder) sb.builder).append("@media ");
        ((StringBuilder) sb.builder).append("print");
        if (!SimilarityMatcher.areEqual(mediaCss, "")) {
            ((StringBuilder) sb.builder).append(' ');
            ((StringBuilder) sb.builder).append(mediaCss);
        }
        ((StringBuilder) sb.builder).append(" {");
        sb.increaseIndent();

        // For print, body spacing is zeroed and every page element forces a page break after it.
        sb.beginRule("body");
        sb.numberProperty("margin", 0, "pt");
        sb.numberProperty("padding", 0, "pt");
        sb.endRule();

        sb.beginRule("." + pageClass());
        sb.property("page-break-after", "always");
        sb.numberProperty("margin", 0, "pt");
        sb.numberProperty("padding", 0, "pt");
        sb.endRule();

        sb.decreaseIndent();
        sb.writeIndent();
        ((StringBuilder) sb.builder).append("}");

        // Стили шрифтов, упорядоченные по имени класса
        SortedList<FontKey> sortedClasses = new SortedList<>(true);

        // The map is inverted so that class names become the keys, which gives the class rules
        // their order.
        for (Map.Entry<FontKey, String> entry : fontClasses.entrySet()) {
            sortedClasses.put(entry.getValue(), entry.getKey());
        }

        FontKey info;
        Iterator<Map.Entry<String, FontKey>> iter = sortedClasses.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, FontKey> item = iter.next();
            String className = item.getKey();
            info = item.getValue();

            sb.beginRule("." + className);
            sb.property("font-family", info.fontFamily);
            sb.property("font-style", info.fontStyle);
            sb.property("font-weight", info.fontWeight);
            sb.endRule();
        }

        String pageCss = sb.toString();

        // Inline mode writes one style element, with the font rules first; without pretty
        // printing, a space separates them from the page CSS.
        if (this.options.inlineStyles) {
            writer.writeStartElement("style");
            writer.writeAttribute("type", "text/css");
            if (NameFilter.isNonEmpty(fontCss)) {
                writer.writeRaw(fontCss, true);
                if (!options.prettyPrint) {
                    writer.writeRaw(" ", false);
                }
            }
            writer.writeRaw(pageCss, true);
            writer.writeEndElement(false);
        } else {


            String stylePath;
            // External mode either saves the font rules to their own fontFaces.css with a separate
            // link, or prepends them to the page CSS.
            if (NameFilter.isNonEmpty(fontCss)) {
                if (options.separateFontCss) {
                    fontCss = addGeneratorComment(fontCss);
                    stylePath = saveResource("fontFaces.css", Platform.getInstance().encode(fontCss), false);
                    writeStylesheetLink(stylePath);
                } else {
                    pageCss = fontCss
                            + (options.prettyPrint ? "\r\n" : " ")
                            + pageCss;
                }
            }

            // styles.css is always saved and linked, after any fontFaces.css link, and each saved
            // stylesheet gets the generator comment.
            pageCss = addGeneratorComment(pageCss);
            stylePath = saveResource("styles.css", Platform.getInstance().encode(pageCss), false);
            writeStylesheetLink(stylePath);
        }

        writer.writeEndElement(false);
    }

    /**
     * Добавляет комментарий с именем генератора
     *
     * @param css CSS
     * @return CSS с комментарием
     */
    public final String addGeneratorComment(String css) {
        if (!NameFilter.isNonEmpty(options.generator)) {
            return css;
        }
        return "/* Generated by " + options.generator + " */"
                + (options.prettyPrint ? "\r\n" : " ")
                + css;
    }

    /**
     * Links a saved stylesheet by the path saveResource returned, for all media types.
     */
    public final void writeStylesheetLink(String path) {
        writer.writeStartElement("link");
        writer.writeAttribute("rel", "stylesheet");
        writer.writeAttribute("type", "text/css");
        writer.writeAttribute("href", path);
        writer.writeAttribute("media", "all");
        writer.writeEndElement(false);
    }

    @Override
    public final String getPath(FontContext fontContext) {
        return fontContext.getPath();
    }

    /**
     * For example, name "Serif A" gives font-family "'Serif A'"; style and weight are both derived
     * from the same style value.
     */
    public static FontKey createFontInfo(String name, int style) {
        String fontFamily = "'" + name + "'";
        String fontStyle = Crypto.fontStyle(style);
        String fontWeight = Crypto.fontWeight(style);
        return new FontKey(fontFamily, fontStyle, fontWeight);
    }

    /**
     * Создаёт класс документа.
     *
     * @return Класс документа.
     */
    @Override
    public final ElementBuilder createGraphics() {
        return new LockProps(settings.renderOptions, logger);
    }

    /**
     * Получает имя ресурса
     */
    @Override
    public final String getImageRef(byte[] imageBytes, ImageSource system) {
        // The cache key comes from the image bytes and their source, so the same image is
        // converted and saved only once; a missing or empty name triggers conversion.
        String name = (String) ((ObjectTable) resourceCache.registry).get(resourceCache.computeKey(imageBytes, system));
        if (!NameFilter.isNonEmpty(name)) {
            // The converted bytes become either a data URI whose MIME type is detected from their
            // format, or a file named glyphName(0) plus the detected extension.
            byte[] encoded = getImageCodec().convert(imageBytes, system);
            if (settings.embedImages) {
                String contentSubtype = ImageNames.mimeType(ImageReader.detectFormat(encoded));
                name = StringFormatter.format("data:{0};base64,{1}", contentSubtype, ListUtil.encodeBase64(encoded));
            } else {
                int format = ImageReader.detectFormat(encoded);
                String fileExt = ImageNames.extension(format);
                String fileName = StringFormatter.format("{0}.{1}", glyphName(0), fileExt);
                name = saveResource(fileName, encoded, false);
            }
            ((ObjectTable) resourceCache.registry).put(resourceCache.computeKey(imageBytes, system), name);
        }
        return name;
    }

    /**
     * The page writer is embedded and writes no header; it takes pretty printing from settings and
     * pageSetting from options, and gets this exporter as its resolver.
     */
    public final DocumentExporter createPageWriter(ByteStream stream) {
        ExporterFilter params = new ExporterFilter(options.pageOptions);
        params.prettyPrint = settings.prettyPrint;
        params.embedded = true;
        params.writeHeader = false;
        params.pageSetting = options.pageSetting;
        return new DocumentExporter(stream, params, this, new ExportState(false));
    }

    public final String pageClass() {
        return StringFormatter.format("{0}page", options.classPrefix);
    }

    public final String divClass() {
        return StringFormatter.format("{0}div", options.classPrefix);
    }

    //#endregion

}
