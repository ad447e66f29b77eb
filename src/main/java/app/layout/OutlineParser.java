/*
 * Reads a DrawingML line element (ln, textOutline, uLn or hiddenLine) from the XML reader into a
 * Geometry and returns null for any other element. Attributes set the width, compound type, cap
 * and alignment. Each child element is then dispatched by its index in lineChildNames to set the
 * fill, dash, arrow ends, join or extension list, and unknown children are skipped. parseArrow
 * reads an arrow end's length, type and width from the current element.
 */
package app.layout;

import app.text.ListUtil;
import app.text.StringUtil;
import app.text.TableTagSet;

public final class OutlineParser extends ChartReaderBase {
    public DrawingReader source;


	public static Geometry parseOutline(DrawingReader reader)
	{
        OutlineParser parser=new OutlineParser(reader);

        String element = reader.xml.getLocalName();
        // The reader must be positioned on the line element; any other name returns null before
        // anything is read.
        if (!"ln".equals(element) && !"textOutline".equals(element) && !"uLn".equals(element) && !"hiddenLine".equals(element))
            return null;

        Geometry line = new Geometry();

        // NaN stands for a missing w attribute, so the width is set only when the attribute is
        // present.
        double width = parser.source.xml.getDoubleAttribute("w", Double.NaN);
        if (!Double.isNaN(width))
            line.setRightIndent(width);

        // An empty or missing attribute leaves the matching property unset.
        String cmpd = parser.source.xml.getOrDefault("cmpd", "");
        if (StringUtil.isNotEmpty(cmpd))
            line.setAlignmentValue(Units.COMPOUND.parse(cmpd,0));
     

        String cap = parser.source.xml.getOrDefault("cap", "");
        if (StringUtil.isNotEmpty(cap))
            line.setSpacingBefore(Units.CAP.parse(cap,2));
     

        String algn = parser.source.xml.getOrDefault("algn", "");
        // Stored as boolean property 4, true only when algn is "in".
        if (StringUtil.isNotEmpty(algn))
            line.setProp(4,"in".equals(algn));
     
        // Taken before the child loop moves the reader, because text outlines use a different fill
        // parser.
        boolean textOutline=("textOutline".equals(parser.source.xml.getLocalName()));

        // The element name bounds readNextChild so the loop ends with this element.
        element = parser.source.xml.getLocalName();
        while (parser.source.xml.readNextChild(element)) {
            switch (lineChildNames.indexOf(parser.source.xml.getLocalName()))
            {
                case 4:
                    IndentedFrame solidFill = new IndentedFrame();

                    // val defaults to "solid". Preset and custom dashes both go to property 5, so
                    // the later child wins.
                    String val = parser.source.xml.getOrDefault("val", "solid");
                    solidFill.level=Units.PRESET_DASH.parse(val,Integer.MIN_VALUE);
                    line.setProp(5,solidFill);

                    break;
                case 5:
                    CustomDash customDash = new CustomDash();
                       
                    // Children of custDash are matched against the same table; only "ds" (index
                    // 12) is read, adding a stop with a dash length and a space length.
                    while (parser.source.xml.readNextChild("custDash")) {
                        switch (lineChildNames.indexOf(parser.source.xml.getLocalName()))
                        {   
                            case 12:
                                DashStop stop=new DashStop();
                                stop.dash=LengthParser.parse(parser.source.xml.getOrDefault("d",""),parser.source.unitContext);
                                stop.space=LengthParser.parse(parser.source.xml.getOrDefault("sp",""),parser.source.unitContext);
                                ListUtil.add(customDash.getStops(),stop);
                                
                                break;
                            default:
                                ChartReaderBase.skipElement(parser.source.xml);
                                parser.source.xml.skipElement();
                                break;
                        }

                    }
                    line.setProp(5,customDash);

                    break;
                case 0:
                case 1:
                case 2:
                case 3:

                    // All four fill kinds set property 9; text outlines go through parseTextFill,
                    // others through FillParser.parse.
                    line.setProp(9,(textOutline ? (new FillParser(parser.source)).parseTextFill() : FillParser.parse(parser.source)));
                    break;

                // The head end sets property 7 and reads its arrow attributes into the inner
                // spacing object; the tail end uses property 8 and the outer spacing object.
                case 6:

                    line.setProp(7,new TextBlock());
                    parser.parseArrow(line.getInnerSpacing());
            		
                    break;
                case 7:

                    line.setProp(8,new DefaultStyle());
                    parser.parseArrow(line.getOuterSpacing());
            	
                    break;
                case 11:

                    line.setProp(10,ExtensionListParser.parse(parser.source));
                    break; //extLst
                case 8: 
                        //bevel
                    line.setOutlineLevelValue(0);
                    break;
                case 10: //round
                    line.setOutlineLevelValue(2);
                    break;
                case 9: //miter
                    line.setOutlineLevelValue(1);
                    // A miter join also reads its limit from "lim" into the left indent.
                    line.setLeftIndent(LengthParser.parse(parser.source.xml.getOrDefault("lim",""),parser.source.unitContext)); 
                    break;
                default:
                    ChartReaderBase.skipElement(parser.source.xml);
                    parser.source.xml.skipElement();
                    break;
    		}
        }

		return line;
	}

    /**
     * Reads from the source's current element. Missing attributes parse as empty strings with
     * defaults 1 for length, 0 for type and 1 for width.
     */
    public final void parseArrow(SizeSpec arrow) {

        String size = source.xml.getOrDefault("len", "");
        arrow.size=Units.ARROW_LENGTH.parse(size,1);

        String type = source.xml.getOrDefault("type", "");
        arrow.type=Units.ARROW_TYPE.parse(type,0);

        String length = source.xml.getOrDefault("w", "");
        arrow.weight=Units.ARROW_WIDTH.parse(length,1);
    }

    public OutlineParser(DrawingReader reader) { source=reader; }

	/**
	 * The order fixes the indexes the switches use; "ds" at 12 is handled only inside custDash.
	 */
	public static final TableTagSet lineChildNames;

    static {

        lineChildNames = new TableTagSet("gradFill", "pattFill", "noFill", "solidFill", "prstDash",
            "custDash", "headEnd", "tailEnd", "bevel", "miter", "round", "extLst", "ds");
    }
	
}
