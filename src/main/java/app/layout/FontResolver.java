/*
 * Turns a text container's properties into a FontMetrics and caches one per container. The face
 * comes from the first non-null of property values 22, 23, 25 and 24, falling back to the stroke
 * paint. Theme placeholder names are then mapped through the context's font scheme. Size, bold,
 * italic and the extra style bits come from the container, and the context's font factory builds
 * the font.
 */
package app.layout;

import app.font.PathUtils;
import app.text.FontMetrics;
import app.text.TableTagSet;
import java.util.HashMap;

public final class FontResolver implements FontProvider {
    public CompositeNode context;
    /**
     * The key is the container itself, so a cache hit depends on ProtoMessage's equals and
     * hashCode.
     */
    public HashMap<ProtoMessage, FontMetrics> fontCache = new HashMap<ProtoMessage, FontMetrics>();


    @Override
    public final FontMetrics convert(ProtoMessage container) {

        FontMetrics font = PathUtils.getIfKeyExists(fontCache,container);

        if (font == null) {

            FontProps faceName = (FontProps)container.getValue(22);

            if (faceName == null) {

                faceName = (FontProps)container.getValue(23);

                if (faceName == null) {

                    faceName = (FontProps)container.getValue(25);

                    if (faceName == null) {

                        faceName = (FontProps)container.getValue(24);

                        if (faceName == null) {

                            faceName = container.getStrokePaint();
                        }
                    }
                }
            }

            // getTypeface is called on the chosen value, so when all four properties are missing
            // the stroke paint must not be null.
            final String faceNameResolved = resolveFontName(faceName.getTypeface(), context.getFontScheme());

            final double emSize = container.getGradient().getPoints();

            // Fields 1 and 7 are cast to Boolean and unboxed, so both must be present.
            boolean bold = ((Boolean)container.getField(1)).booleanValue();
            boolean italic = ((Boolean)container.getField(7)).booleanValue();
            // style bits: 1 = bold, 2 = italic, 4 and 8 set from the size and minimum values
            int style=0;
            if (bold)
                style|=1;
            if (container.getSize() != 0)
                style|=4;
            if (italic)
                style|=2;
            if (container.getMinimum() != 0)
                style|=8;

            font = context.getFontFactory().createFont(faceNameResolved,(float)emSize,style);

            // Only a miss reaches this point, so each container is converted once.
            fontCache.put(container,font);
        }

        return font;
    }


    public final static TableTagSet fontSchemeNames;

    static {

        // The order fixes the indexes used in resolveFontName: latin, east Asian and complex
        // script, first for minor fonts, then for major fonts.
        fontSchemeNames = new TableTagSet("+mn-lt", "+mn-ea", "+mn-cs", "+mj-lt", "+mj-ea", "+mj-cs");
    }

    public static String resolveFontName(String faceName, FontScheme fontScheme) {
        
        // Without a scheme only "+mn-lt" is replaced, by Calibri; every other name, including the
        // other placeholders, is returned as given.
        if (fontScheme==null) {
            if ("+mn-lt".equals(faceName)) {
                return "Calibri";
            } else {
                return faceName;
            }
        } else {
            // minor fonts use ids 0x2000x, major fonts 0x1000x
            switch (fontSchemeNames.indexOf(faceName))
            {
            case 0:
                return fontScheme.getFontName(131073);
            case 1:
                return fontScheme.getFontName(131075);
            case 2:
                return fontScheme.getFontName(131074);
            case 3:
                return fontScheme.getFontName(65537);
            case 4:
                // Example: "+mj-ea" is index 4 and resolves through id 65539. Names that are not
                // placeholders pass through unchanged.
                return fontScheme.getFontName(65539);
            case 5:
                return fontScheme.getFontName(65538);
            default:
                return faceName;
            }
        }
    }

    public FontResolver(CompositeNode context) {
        this.context = context;
    }
}
