/*
 * Writes text-related DrawingML parts through a DmlWriter. writeTextBody puts the body's shape
 * properties, body properties, list styles and shape style, in that order and each only when
 * present, inside one element named by nsPrefix. writeFontScheme writes the latin, east Asian and
 * complex-script typefaces, followed by one font element for each script.
 */
package app.layout;

import app.text.DmlWriter;
import java.util.Map;

public final class TextStyleWriter {

    public static void writeTextBody(WriteContext context,TextCursor textBody,String nsPrefix)
    {
        // A null body writes nothing, not even the wrapper element.
        if (textBody==null)
            return;

        DmlWriter writer = context.writer;

        // nsPrefix is used as the whole element name.
        writer.writeStartElement(nsPrefix);

        LeaderLineList bulletProps=(LeaderLineList)textBody.bulletProps;
        if (bulletProps!=null)
        {
            // Body shape properties are written with the "a" prefix.
            ChartXmlWriter.writeShapeProperties(bulletProps,context,false,"a");
        }

        Settings2 bodyProps=(Settings2)textBody.bodyProps;
        if (bodyProps!=null)
        {
            ChartXmlWriter.writeBodyProperties("a:bodyPr",bodyProps,context);
        }

        ListStyle listStyles=(ListStyle)textBody.listStyles;
        if (listStyles!=null)
        {
            ChartXmlWriter.writeListStyle(listStyles,context);
        }

        ShapeStyle style=(ShapeStyle)textBody.style;
        if (style!=null)
        {
            ChartXmlWriter.writeShapeStyle("a",style,context);  
        }

        writer.writeEndElement(false);
    }


    public static void writeFontScheme(DmlWriter writer, FontCollection fontScheme)
    {
        // A missing latin, east Asian or complex-script entry still writes its element, with an
        // empty typeface.
        writer.writeStartElement("a:latin");
        StyleInfo template=fontScheme.latin;
        writer.writeAttribute("typeface",template!=null ? template.name : "");
        writer.writeEndElement(false);

        writer.writeStartElement("a:ea");
        template=fontScheme.eastAsian;
        writer.writeAttribute("typeface",template!=null ? template.name : "");
        writer.writeEndElement(false);

        writer.writeStartElement("a:cs");
        template=fontScheme.complexScript;
        writer.writeAttribute("typeface",template!=null ? template.name : "");
        writer.writeEndElement(false);

        // Script fonts appear in the map's iteration order.
        for (Map.Entry<String,FontProps> pair : fontScheme.scriptFonts.entrySet())
        {
            String script=pair.getKey();
            String faceName=pair.getValue().typeface;

            writer.writeStartElement("a:font");
            writer.writeAttribute("script",script);
            writer.writeAttribute("typeface",faceName);
            writer.writeEndElement(false);
        }
    }


    /**
     * Identity for 0-9; positions 10-11 hold 14 and 15 and positions 12-15 hold 10-13, so
     * indexMap[10] is 14 and indexMap[12] is 10.
     */
    public static int[] indexMap={ 0,1,2,3,4,5,6,7,8,9,14,15,10,11,12,13 };
}
