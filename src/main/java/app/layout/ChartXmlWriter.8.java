package app.layout;

import app.font.FontUtils;
import app.text.Bounds;
import app.text.ExtensionList;
import app.text.HorizontalMetrics;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.NodeValue;
import app.text.Numbers;
import app.text.Platform;
import app.text.SimilarityMatcher;
import app.text.TableStream;
import java.util.ArrayList;

// Writes chart XML: value references, value caches, item lists, run and text
// elements, plus small mapping and parsing utilities.
public class ChartXmlWriter {

    /**
     * In the extended cx form, type 3 becomes strDim and type 4 numDim. In the plain c form, type
     * 3 is multiLvlStrRef and type 4 is rejected.
     */
    public static void writeValueRef(SeriesFormat ref, WriteContext ctx, boolean e) {
        XmlWriter2 w = ctx.writer;
        String elementName;
        switch (ref.values.valueType) {
            case 1:
                elementName = "strRef";
                break;
            case 2:
                elementName = "numRef";
                break;
            case 3:
                elementName = e ? "strDim" : "multiLvlStrRef";
                break;
            case 4:
                if (!e) throw new IllegalArgumentException("Unexpected Dml Chart Value Reference Type");
                elementName = "numDim";
                break;
            default:
                throw new IllegalArgumentException("Unexpected Dml Chart Value Reference Type");
        }
        w.writeStartElement(prefixName(elementName, e));

        if (e) {
            int type = ref.dimensionType;
            w.writeAttribute("type", ChartEnums.DIMENSION_TYPE.getName(type, ""));

            writeDirection(prefixName("f", true), ref.getFormula(), w);

            String nfEName = prefixName("nf", true);
            // A missing number format is replaced on the series itself, so the nf element is
            // always written and later reads see the new object.
            if (ref.numberFormat == null) ref.numberFormat = new LabelCount();
            writeDirection(nfEName, ref.numberFormat, w);

            writeMultiLevelStrings(ref.values, w, true);
        }
        else {
            String fEName = prefixName("f", false);
            w.writeElementString(fEName, ref.getFormula().value);

            // isFullNS is true here, so values go out as strCache, numCache or multiLvlStrCache,
            // never as a literal.
            writeValueCache(ref.values, ctx, true, false);

            ExtensionWriter.writeExtensions(getChartPrefix(false), null, (ExtensionList) ref.extensions, ctx);
        }

        w.writeEndElement(false);
    }

    public static void writeItems(String elementName, ArrayList<SceneObject> bls, WriteContext ctx) {
        for (SceneObject bl : bls) bl.write(elementName, ctx.writer);
    }

    /**
     * Each run is checked against every run type in turn. Inside math, e is "m", so text runs
     * become m:r while properties stay a:rPr.
     */
    public static void writeRuns(String e, ArrayList<StyleHolder> runs, WriteContext ctx) {
        String rPrTagName;
        XmlWriter2 w = ctx.writer;
        for (StyleHolder r : runs) {
            LineBreakRun breakRun = r instanceof LineBreakRun ? (LineBreakRun) r : null;
            if (breakRun != null) {
                w.writeStartElement("a:br");
                rPrTagName = "a:rPr";

                writeRunProperties(rPrTagName, breakRun.getFormat(), ctx);
                w.writeEndElement(false);
            }

            FieldRun fld = r instanceof FieldRun ? (FieldRun) r : null;
            if (fld != null) {
                w.writeStartElement("a:fld");

                String idAttrValue = fld.id.format("B");
                w.writeRawAttribute("id", idAttrValue);

                String type = fld.getType();
                if (NameFilter.isNotNullOrEmpty(type)) w.writeAttribute("type", type);

                // Missing paragraph properties are created on the field, so a:pPr is always
                // written.
                if (fld.paragraphProperties == null) fld.paragraphProperties = new ParagraphProps();
                writeParagraphProps("a:pPr", fld.paragraphProperties, ctx);

                writeRunProperties("a:rPr", fld.getFormat(), ctx);

                writeTextElement("a", fld.getText(), w);

                w.writeEndElement(false);
            }

            TextRun tRun = r instanceof TextRun ? (TextRun) r : null;
            if (tRun != null) {
                String rElementName = SimilarityMatcher.format("{0}:r", e);
                w.writeStartElement(rElementName);

                rPrTagName = "a:rPr";
                writeRunProperties(rPrTagName, tRun.getFormat(), ctx);

                writeTextElement(e, tRun.getText(), w);
                w.writeEndElement(false);
            }

            MathRun oMath = r instanceof MathRun ? (MathRun) r : null;
            if (oMath != null) {
                if (oMath.needsWrapper) {
                    w.writeStartElement("a14:m");
                    w.writeAttribute("xmlns:a14", "http://schemas.microsoft.com/office/drawing/2010/main");
                    // The m namespace URI depends on whether the writer's namespace mode is 2.
                    NamespaceUris uris = new NamespaceUris(w.namespaceMode == 2);
                    w.writeAttribute("xmlns:m", uris.getUri());
                }

                MathMarkupWriter.writeStart(oMath.mathProperties, oMath.getFormat(), ctx);
                writeRuns("m", oMath.runs, ctx);
                MathMarkupWriter.writeEnd(w);

                if (oMath.needsWrapper) w.writeEndElement(false);
            }
        }
    }

    public static void writeValueCache(ChartValues dsValue, WriteContext ctx, boolean isFullNS, boolean e) {
        String tagName;
        switch (dsValue.valueType) {
            case 1:
                // isFullNS chooses the cache name over the literal name, e.g. type 2 gives
                // numCache or numLit; type 3 has only the cache form.
                tagName = isFullNS ? "strCache" : "strLit";
                break;
            case 2:
                tagName = isFullNS ? "numCache" : "numLit";
                break;
            case 3:
                tagName = "multiLvlStrCache";
                break;
            default:
                throw new IllegalArgumentException("Unexpected Dml Chart Value Type");
        }
        tagName = prefixName(tagName, e);

        writeNumericCache(tagName, dsValue, ctx, e);
    }

    public static void writeValTag(String tagName, boolean isFullNS, XmlWriter2 w) {
        boolean groupingExists = isFullNS;
        // Nothing is written when isFullNS is false, and the element is closed only when the call
        // returns true.
        if (groupingExists && w.writeElementWithAttribute(tagName, "val", isFullNS)) w.writeEndElement(false);
    }

    public static int getScale(DrawingShape shape) {
        Integer originalFontSizeValue = (Integer) shape.getAttribute(327);
        if (originalFontSizeValue != null) {
            // The ratio is original size over base size; a base size of 0 yields an infinite or
            // NaN double, not an exception.
            double d = (double) originalFontSizeValue / shape.getBaseSize();
            return FontUtils.toFixed16Dot16(d);
        }
        // Used when attribute 327 is absent.
        return 0x2AAB;
    }

    public static String getChartPrefix(boolean e) {
        return e ? "cx" : "c";
    }

    public static double parseNumber(String s, Tag sp) {
        double d = Numbers.tryParse(s);
        if (!Double.isNaN(d)) return d;

        // Reached only when the text is not a number; sp must be a ValueResolver or the cast
        // throws.
        d = ((ValueResolver) sp).resolve(s);
        return d;
    }

    public static boolean writeCellValue(TableStream o, TableStreamSource src, int row) {
        Object nrs = src.getValue(row);
        // A null value writes nothing and returns false; any value that is not a CellPropertyBag
        // must be an Integer or the cast throws.
        if (nrs == null) return false;

        if (nrs instanceof CellPropertyBag) CellPropertyWriter.write((CellPropertyBag) nrs, o, true);
        else o.writeInt32((Integer) nrs);

        return true;
    }

    public static Object unwrapValue(Object obj) {
        // NullMarker represents an explicit null and is turned back into null.
        if (obj instanceof NullMarker) return null;
        else return obj;
    }

    public static Bounds squareBounds(float width) {
        return new Bounds(0.0F, 0.0F, width, width);
    }

    public static String qualifyName(String namespace, String name) {
        return SimilarityMatcher.format("{0}:{1}", namespace, name);
    }

    public static int mapTypeCode(int verticalTextAlignment, boolean isHsb) {
        // isHsb overrides any alignment. Alignments 1 and 5 share code 5, and unlisted ones,
        // including 3, give 0.
        if (isHsb) return 4;
        switch (verticalTextAlignment) {
            case 1:
            case 5:
                return 5;
            case 2:
                return 2;
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    public static void writeWrapCoords(XmlBuilder b, ConnectorPoint[] points) {
        // A null or empty array leaves wrapcoords unset.
        if (points == null || !(points.length > 0)) return;
        b.setAttribute("wrapcoords", MathUtils.join(points, ' ', ' '));
    }

    // Writes a zero-terminated encoded string, optionally preceded by its length including the terminator.
    public static void writeString(TableStream o, String s, int platformId, boolean writeLength) {
        // The count is UTF-16 chars plus the terminator, not encoded bytes, and is cast to short:
        // "abc" gives 4.
        if (writeLength) o.writeInt16((short) (s.length() + 1));

        Platform p = Platform.getEncoding(platformId);
        byte[] bytes = p.getBytes(s);
        o.writeBytes(bytes);
        o.writeByte((byte) 0);
    }

    public static ChartRef selectNode(ElementNode states, boolean isOut, boolean isDefaultTransition, ElementNode parentState, ElementNode targetState) {
        // A missing target, or a simple target on the parent's level with the same out index
        // (outgoing) or in index (incoming), falls back to the parent, so no child transition
        // results.
        if (targetState == null || (NodeUtils.isSimpleKind(targetState.getKind()) && targetState.getLevel() == parentState.getLevel() && (isOut ? targetState.getOutIndex() == parentState.getOutIndex() : targetState.getInIndex() == parentState.getInIndex()))) {
            targetState = parentState;
        }

        // A transition goes to a child state only when the target differs from the parent.
        // Outgoing, the transition must be default or the target composite. Incoming, it must not
        // be default and the target must be simple or a composite with children.
        boolean isTransitionToChildState = targetState != parentState && (isOut ? isDefaultTransition || targetState.isComposite() : !isDefaultTransition && (!targetState.isComposite() || ((CompositeNode) targetState).hasChildren()));
        return new ChartRef(targetState, isTransitionToChildState, states, parentState);
    }

    public static HorizontalMetrics buildMap(String[] keys, int[] values) {
        if (keys.length != values.length) throw new IllegalArgumentException("Length of keys and values arrays must be the same.");

        HorizontalMetrics map = new HorizontalMetrics(5);
        for (int i = 0; i < keys.length; i++) map.add(keys[i], values[i]);
        return map;
    }

    public static String prefixName(String name, boolean extended) {
        // For example, ("f", true) gives "cx:f" and ("f", false) gives "c:f".
        return qualifyName(getChartPrefix(extended), name);
    }

    public static long getAnchorOffset(int alignment) {
        // Alignments 0 to 8 form a 3x3 grid read row by row. The offset is ((column - 1) * 0.5,
        // (row - 1) * 0.5), so 5 (column 2, row 1) packs (.5, 0). 9 also gives the centre; other
        // values return 0.
        switch (alignment) {
            case 0:
                return ListUtil.pack(-.5f, -.5f);
            case 2:
                return ListUtil.pack(.5f, -.5f);
            case 6:
                return ListUtil.pack(-.5f, .5f);
            case 8:
                return ListUtil.pack(.5f, .5f);
            case 1:
                return ListUtil.pack(0f, -.5f);
            case 3:
                return ListUtil.pack(-.5f, 0f);
            case 5:
                return ListUtil.pack(.5f, 0f);
            case 7:
                return ListUtil.pack(0f, .5f);
            case 4:
            case 9:
                return ListUtil.pack(0f, 0f);
            default:
                return 0;
        }
    }

    public static int mapOrientation(int orientation) {
        switch (orientation) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int mapVisibility(int visibility) {
        switch (visibility) {
            case 1:
                return 4;
            case 2:
                return 2;
            case 3:
            // Visibilities 3 and 5 share code 1; 4 and unlisted values give 0.
            case 5:
                return 1;
            default:
                return 0;
        }
    }

    public static ArrayList<NodeValue> collectItems(LayoutContainer owner) {
        ArrayList<NodeValue> items = new ArrayList<NodeValue>();
        collectNodeValues(items, owner);
        return items;
    }

    public static String csName(String name) {
        return SimilarityMatcher.format("cs:{0}", name);
    }

    public static int offsetOf(BoxValue box) {
        return computeOffset(box, box.getParentBox().isHorizontal());
    }

    public static int halfWidthOf(BoxValue box) {
        return computeHalfWidth(box, box.getParentBox().isHorizontal());
    }
}
