package app.layout;

import app.text.TableTagSet;

/**
 * Reads a theme part into a theme: its name, the colours of its colour scheme and the fonts of its
 * font scheme. The other parts of the theme are passed over.
 */
public final class ThemeRenderer {
    /** The element names the renderer reads; their positions are switched on below. */
    public static final TableTagSet keys = new TableTagSet("themeElements", "clrScheme", "fontScheme", "majorFont", "minorFont", "latin", "cs", "ea", "srgbClr", "sysClr");

    public final DocumentContext context;

    public ThemeRenderer(DocumentContext context) {
        this.context = context;
    }

    /** Reads the theme element the context's reader stands on into the sample's theme. */
    public void readInto(ThemeSample sample) {
        XmlReader reader = this.context.reader;
        Theme theme = sample.theme;
        theme.name = reader.getOrDefault("name", "");
        while (reader.read()) {
            if (keys.indexOf(reader.getLocalName()) == 0) {
                readThemeElements(reader, theme);
            } else {
                reader.skipElement();
            }
        }
    }

    private static void readThemeElements(XmlReader reader, Theme theme) {
        while (reader.read()) {
            switch (keys.indexOf(reader.getLocalName())) {
                case 1:
                    readColorScheme(reader, theme);
                    break;
                case 2:
                    readFontScheme(reader, theme);
                    break;
                default:
                    reader.skipElement();
                    break;
            }
        }
    }

    // Each colour of the scheme holds an RGB colour, or a system colour with the RGB value it last
    // had.
    private static void readColorScheme(XmlReader reader, Theme theme) {
        while (reader.read()) {
            String name = reader.getLocalName();
            while (reader.read()) {
                switch (keys.indexOf(reader.getLocalName())) {
                    case 8:
                        theme.colors.put(name, reader.getOrDefault("val", ""));
                        break;
                    case 9:
                        theme.colors.put(name, reader.getOrDefault("lastClr", ""));
                        break;
                    default:
                        break;
                }
                reader.skipElement();
            }
        }
    }

    // The major (heading) fonts take ids from 0x10000 and the minor (body) fonts from 0x20000,
    // plus 1 for latin, 2 for complex script and 3 for east asian text, as FontScheme asks.
    private static void readFontScheme(XmlReader reader, Theme theme) {
        while (reader.read()) {
            int kind = keys.indexOf(reader.getLocalName());
            if (kind != 3 && kind != 4) {
                reader.skipElement();
                continue;
            }
            int base = kind == 3 ? 0x10000 : 0x20000;
            while (reader.read()) {
                int script = keys.indexOf(reader.getLocalName());
                if (script >= 5 && script <= 7) {
                    theme.fonts.put(base + script - 4, reader.getOrDefault("typeface", ""));
                }
                reader.skipElement();
            }
        }
    }
}
