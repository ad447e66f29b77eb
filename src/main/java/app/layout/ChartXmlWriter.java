/*
 * Turns chart, text-body, shape and diagram models into XML written through the XmlWriter held by
 * a WriteContext, builds ShapeGroup drawings for chart point symbols and laid-out text, and writes
 * a few length-prefixed strings and records to a TableStream. Most writers open an element, call
 * per-property helpers keyed by small integer ids in a fixed order, then close the element. That
 * call order sets the element order, and each start must be matched on every path that writes one.
 * The boolean threaded through the chart writers selects the prefix through prefixName and
 * getChartPrefix: true gives "cx" and false gives "c". Diagram parts are written by pushing a
 * fresh writer onto the context for each part and popping it afterwards, so the caller's writer
 * receives only the relationship attributes.
 */
package app.layout;

import app.text.DmlWriter;
import app.text.KeyedList;
import app.text.NumberUtil;
import app.text.Numbers;
import app.text.TableStream;
import app.text.ColorValue;
import app.text.ByteStream;
import app.text.SortedList;
import app.text.NameFilter;
import app.text.StringUtil;
import app.text.BoxIterator;
import app.text.DocumentRenderer;
import app.text.DrawItem;
import app.text.LineStyle;
import app.text.PackedSize;
import app.text.PathRecord;
import app.text.ShapeGroup;
import app.text.SparseMap;
import css.layout.StreamWrapper;
import app.text.Bounds;
import app.text.ByteSink;
import app.text.ExtensionList;
import app.text.Item;
import app.text.ListUtil;
import app.text.UnitConverter;
import app.text.PathOutput;
import app.text.ShapeCollector;
import app.text.ShapeFragment;
import app.text.SimilarityMatcher;
import app.text.PercentFormat;
import app.text.Writer;
import app.text.Codes;
import app.text.Comparisons;
import app.text.IndexedMap;
import app.font.FontUtils;
import app.text.ControlWriter;
import app.text.Platform;
import app.text.BinaryWriter;
import app.text.Encoding;
import app.text.MathUtil;
import app.text.Brush;
import app.text.SymbolSize;
import app.text.XmlOutput;
import app.text.HorizontalMetrics;
import app.text.ApsData;
import app.text.FontContext;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Iterator;

/**
 * Holds only static methods and the constant LOCK_NAMES table, so its writers share no state
 * except what is stored on the models, writers and contexts passed to them. Several writers do
 * store placeholder objects on a model when one of its fields is null.
 */
public class ChartXmlWriter
{
  /**
   * Converts a list of GradientItem entries into DataPointRecords of the same length and order.
   * Each entry's color is resolved against the theme and its position is scaled to 16.16 fixed
   * point. Every element must be a GradientItem, or the cast fails.
   */
  public static DataPointRecord[] toDataPoints(ArrayList points, Theme font)
  {
    DataPointRecord[] pts = new DataPointRecord[points.size()];
    for (int i = 0; i < points.size(); i++)
    {
      GradientItem p = (GradientItem) points.get(i);
      DataPointRecord pt = new DataPointRecord();
      pt.value = p.getColor().resolve(font, null);
      // position stored as 16.16 fixed point
      pt.position = NumberUtil.roundToInt(p.position * 100000.0 / 100000.0 * 65536.0);
      pts[i] = pt;
    }
    return pts;
  }

  /**
   * Writes one "lvl" element per level of a multi-level string set. With chart true, the level
   * count and each level's ptCount, formatCode and name come from strings.getLevels(). With chart
   * false, the count is the longest values list among the items, so items holding 2 and 3 values
   * give 3 levels. Within a level, each item with a non-null value at that level index gives a
   * "pt" element whose idx is the item's id, so the third level here lists only the longer item.
   */
  public static void writeMultiLevelStrings(ChartValues strings, XmlWriter dw, boolean chart)
  {
    int maxLevels = 0;
    if (chart)
      maxLevels = strings.getLevels().size();
    else
      for (Value item : strings) {
        maxLevels = Math.max(((Measure) item).values.size(), maxLevels);
      }

    for (int i = 0; i < maxLevels; i++)
    {
      dw.writeStartElement(prefixName("lvl", chart));
      if (chart)
      {
        LevelInfo level = (LevelInfo)strings.getLevels().get(i);
        dw.writeIntAttr("ptCount", level.level);
        dw.writeAttribute("formatCode", level.title);
        dw.writeAttribute("name", level.description);
      }
      for (Value item : strings) {
        Measure mqs = (Measure) item;
        if ((mqs.values.size() > i) && (mqs.values.get(i) != null))
        {
          dw.writeStartElement(prefixName("pt", chart));
          dw.writeIntAttr("idx", mqs.id);
          // Extended output puts the value directly into pt as text: the string itself when
          // valueType is 3, otherwise the Double formatted by Numbers.format. The other form wraps
          // the value in a v child element, so there every value must already be a String.
          if (chart) {
            dw.writeString(strings.valueType == 3 ? (String)mqs.values.get(i) : Numbers.format(((Double)mqs.values.get(i)).doubleValue()));
          }
          else
            SimpleElementWriter.writeElement(dw, prefixName("v", chart), (String)mqs.values.get(i), false);
          prefixName("pt", chart);
          dw.writeEndElement(false);
        }
      }
      prefixName("lvl", chart);
      dw.writeEndElement(false);
    }
  }

  /**
   * Writes each language/value pair as an empty element carrying lang and val attributes, in array
   * order; a null or empty array writes nothing. writeDiagram uses it for the titles and
   * descriptions of the layout, style and color parts.
   */
  public static void writeLangValues(String name, ValueArray[] vals, WriteContext bx)
  {
    if ((vals == null) || (vals.length == 0)) {
      return;
    }
    XmlWriter m = bx.writer;
    for (ValueArray val : vals)
    {
      m.writeStartElement(name);
      m.writeAttribute("lang", val.language);
      m.writeAttribute("val", val.value);
      m.writeEndElement(false);
    }
  }

  /**
   * Writes the txPr element: body properties, an a:lstStyle opened and closed with no content, and
   * the single paragraph of the item set. A null or blank set writes nothing, so callers can pass
   * unset text properties.
   */
  public static void writeTextProperties(ChartItemsRef texts, WriteContext bx, boolean chart)
  {
    if ((texts == null) || (texts.isBlank())) {
      return;
    }
    XmlWriter m = bx.writer;

    m.writeStartElement(prefixName("txPr", chart));
    writeBodyProperties("a:bodyPr", texts.getBodyProperties(), bx);
    m.writeStartElement("a:lstStyle");
    m.writeString(null);
    m.writeEndElement(false);
    writeParagraph(texts.getParagraph(), bx);

    prefixName("txPr", chart);
    m.writeEndElement(false);
  }

  /**
   * Appends the non-null border property data of each child, starting at container.lastChild and
   * following getNextChild until it returns null. Children without such data are passed over.
   * collectItems wraps this into a fresh list.
   */
  public static void collectNodeValues(ArrayList<ApsData> list, LayoutContainer container)
  {
    for (LayoutNode node = container.lastChild; node != null; node = node.getNextChild())
    {
      ApsData obj = node.getBorderProperties();
      if (obj != null)
      {
        list.add(obj);
        list.size();
      }
    }
  }

  /**
   * Writes the tx element of a series, title, label or unit label. Nothing is written for a null
   * text, or for rich text (mode 1) that has no lines. When text.page is set, the text is a
   * reference and goes through writeValueRef. Otherwise it is written, in order of preference, as
   * rich text, as an extended txData with formula and value, or as a plain v value. Extensions
   * from text.state follow in every written case.
   */
  public static void writeSeriesText(TextSpan text, WriteContext bx, boolean chart)
  {
    if (text == null) {
      return;
    }
    if ((text.mode == 1) && (text.lineBox.getLines().size() == 0)) {
      return;
    }

    XmlWriter m = bx.writer;
    m.writeStartElement(prefixName("tx", chart));

    if (text.page == null)
    {
      // Rich text repeats the text-body layout: bodyPr, an empty lstStyle, then one a:p per line
      // of the line box.
      if (text.mode == 1) {
        XmlWriter m1 = bx.writer;
        m1.writeStartElement(prefixName("rich", chart));
        writeBodyProperties("a:bodyPr", text.lineBox.getBodyProperties(), bx);
        m1.writeStartElement("a:lstStyle");
        m1.writeString(null);
        m1.writeEndElement(false);
        for (Layout2 paragraph : text.lineBox.getLines()) {
          writeParagraph(paragraph, bx);
        }
        prefixName("rich", chart);
        m1.writeEndElement(false);
      }
      else if (chart)
      {
        // Extended inline text gets an f child from text.style, which writeDirection skips when
        // its text is empty. It also gets a v child holding buildText(), omitted when that returns
        // null.
        XmlWriter xw = bx.writer;
        xw.writeStartElement(prefixName("txData", true));
        if (text.style != null) {
          writeDirection(prefixName("f", true), text.style, xw);
        }
        if (text.buildText() != null)
        {
          xw.writeStartElement(prefixName("v", true));
          xw.writeString(text.buildText());
          prefixName("v", true);
          xw.writeEndElement(false);
        }
        prefixName("txData", true);
        xw.writeEndElement(false);
      }
      else
      {
        // Non-extended plain text is written unchanged from rawText as the v element.
        SimpleElementWriter.writeElement(m, prefixName("v", chart), text.rawText, false);
      }
    }
    else writeValueRef(text.page, bx, false);

    ExtensionWriter.writeExtensions(getChartPrefix(chart), null, (KeyedList) text.state, bx);
    prefixName("tx", chart);
    m.writeEndElement(false);
  }

  /**
   * Writes every trendline as a c:trendline element; the list must not be null. Property ids are
   * visited in the order 5, 8, 10, 6, 7, 3, 0, 4, 2, 1, 9, 11. Through writeTrendlineProperty's
   * mapping this gives name, spPr, trendlineType, order, period, forward, backward, intercept,
   * dispRSqr, dispEq, trendlineLbl and extensions. Reordering these calls reorders the child
   * elements.
   */
  public static void writeTrendlines(ArrayList<Trendline> ts, WriteContext bx)
  {
    XmlWriter m = bx.writer;
    for (Trendline t : ts)
    {
      m.writeStartElement(prefixName("trendline", false));

      AttributeArray lines = t.settings;
      writeTrendlineProperty(lines, 5, bx);
      writeTrendlineProperty(lines, 8, bx);
      writeTrendlineProperty(lines, 10, bx);
      writeTrendlineProperty(lines, 6, bx);
      writeTrendlineProperty(lines, 7, bx);
      writeTrendlineProperty(lines, 3, bx);
      writeTrendlineProperty(lines, 0, bx);
      writeTrendlineProperty(lines, 4, bx);
      writeTrendlineProperty(lines, 2, bx);
      writeTrendlineProperty(lines, 1, bx);
      writeTrendlineProperty(lines, 9, bx);
      writeTrendlineProperty(lines, 11, bx);

      prefixName("trendline", false);
      m.writeEndElement(false);
    }
  }

  /**
   * Reads a decimal setting by key. It returns def when the key is absent or the parsed value lies
   * outside [min, max]; both bounds are allowed. For example, with min 0, max 1 and def 0.5, "1"
   * gives 1.0 and "1.5" gives 0.5.
   */
  public static double parseDoubleInRange(SortedList<String> list, String param, double def, double min, double max)
  {
    boolean has = list.indexOfKey(param) >= 0;
    if (!has)
      return def;
    double value = Numbers.parseDecimal(list.get(param));
    if (value > max)
      return def;
    if (value < min)
      return def;
    return value;
  }

  /**
   * Writes one trendline property by id; an absent (null) value writes nothing. Simple values
   * become an element whose val attribute carries the value. Id 5 becomes a name element with
   * text, 8 a shape-properties block and 9 a full trendlineLbl element. Id 10 writes the type name
   * from ChartEnums.TRENDLINE_TYPE (an empty string when unmapped), and 11 the extension list.
   */
  public static void writeTrendlineProperty(AttributeArray lines, int propertyId, WriteContext bx)
  {
    Object value = lines.get(propertyId);
    if (value == null) {
      return;
    }
    XmlWriter m = bx.writer;
    switch (propertyId)
    {
    case 0:
      m.writeAttributes(prefixName("backward", false), new Object[] { "val", value });
      break;
    case 1:
      m.writeAttributes(prefixName("dispEq", false), new Object[] { "val", value });
      return;
    case 2:
      m.writeAttributes(prefixName("dispRSqr", false), new Object[] { "val", value });
      return;
    case 3:
      m.writeAttributes(prefixName("forward", false), new Object[] { "val", value });
      return;
    case 4:
      m.writeAttributes(prefixName("intercept", false), new Object[] { "val", value });
      return;
    case 5:
      SimpleElementWriter.writeElement(m, prefixName("name", false), (String)value, false);
      return;
    case 6:
      m.writeAttributes(prefixName("order", false), new Object[] { "val", value });
      return;
    case 7:
      m.writeAttributes(prefixName("period", false), new Object[] { "val", value });
      return;
    case 8:
      writeShapeProperties((LeaderLineList)value, bx, false, null);
      return;
    case 9:
      TrendlineLabel label = (TrendlineLabel)value;
      m.writeStartElement(prefixName("trendlineLbl", false));
      writeManualLayout(getChartPrefix(false), label.layout, bx, false);
      writeNumberFormat(label.numberFormat, m, false);
      // Null shape and text properties on the label are replaced by new objects, which stay stored
      // on the label. Whether they produce output is then decided by writeShapeProperties, which
      // skips empty lists, and by writeTextProperties, which skips blank sets.
      if (label.shapeProperties == null)
        label.shapeProperties = new LeaderLineList();
      writeShapeProperties(label.shapeProperties, bx, false, null);
      writeSeriesText(label.text, bx, false);
      if (label.textProperties == null)
        label.textProperties = new ChartItemsRef();
      writeTextProperties(label.textProperties, bx, false);
      ExtensionWriter.writeExtensionsAndEnd(getChartPrefix(false), null, (KeyedList)label.extraProps, bx, "trendlineLbl", false, m, false);
      return;
    case 10:
      String paramName = prefixName("trendlineType", false);
      int intValue = ((Integer)value).intValue();
      m.writeAttributes(paramName, new Object[] { "val", ChartEnums.TRENDLINE_TYPE.getName(intValue, "") });
      return;
    case 11:
      ExtensionWriter.writeExtensions(getChartPrefix(false), null, (KeyedList)value, bx);
      break;
    }
  }

  /**
   * Writes a dgm:catLst with one dgm:cat per category, carrying type and pri; a null or empty
   * array writes nothing. writeEndElement runs only when writeAttrsIfAny reports true, the pairing
   * used wherever that call opens an element. A category it reports false for is skipped without a
   * close.
   */
  public static void writeCategories(DiagramCategory[] contents, WriteContext wc)
  {
    if ((contents == null) || (contents.length == 0)) {
      return;
    }
    XmlWriter writer = wc.writer;
    writer.writeStartElement("dgm:catLst");
    for (DiagramCategory content : contents)
    {
      if (!writer.writeAttrsIfAny("dgm:cat", new Object[] { "type", content.type, "pri", content.priority }))
        continue;
      writer.writeEndElement(false);
    }
    writer.writeEndElement(false);
  }

  /**
   * Writes a style reference whose idx is the decimal text of format.index, so 3 gives idx="3".
   * writeStyleRef builds the element name through csName, so a tag of "lnRef" becomes cs:lnRef.
   */
  public static void writeStyleReference(StyleReference format, String tag, WriteContext bx)
  {
    String idx = Integer.toString(format.index);
    writeStyleRef(idx, format.color, format.modifiers, tag, bx);
  }

  /**
   * Returns the border width on side index of a box's format, or 0 when the format, its borders or
   * that side is missing. For a reference box only side 1 is read, and any other side gives 0.
   * computeHalfWidth and computeBounds rely on these zeros.
   */
  public static int getStyleValueAt(BoxValue dat, int index)
  {
    if ((dat.isReference()) && (1 != index))
      return 0;
    FormatInfo f = (FormatInfo)dat.format;
    if ((f != null) && (f.getBorders() != null) && (f.getBorders().sides[index] != null)) {
      return f.getBorders().sides[index].getWidth();
    }
    return 0;
  }

  /**
   * Writes a chart style entry named cs:<shape>. It holds an optional mods list, then lnRef, the
   * line-width scale only when it differs from 1, fillRef, effectRef and fontRef. These are
   * followed by the optional shape format, default run properties, body properties and extensions.
   * Each null reference is replaced by a new object stored on the style, so every reference
   * element is always written. A null style writes nothing.
   */
  public static void writeShapeStyle(StyledElement style, String shape, WriteContext bx)
  {
    if (style == null) {
      return;
    }
    XmlWriter m = bx.writer;
    m.writeStartElement(csName(shape));

    String[] attrs = style.styleIds;
    if ((attrs != null) && (attrs.length > 0)) {
      // Style ids are joined with single spaces into one mods attribute, so {"a","b"} gives
      // mods="a b". A null or empty array writes no attribute.
      m.writeAttribute("mods", String.join(" ", attrs));
    }
    if (style.fillFormat == null)
      style.fillFormat = new StyleReference();
    writeStyleReference(style.fillFormat, "lnRef", bx);

    // approxEquals keeps a scale within rounding of 1 from being written. Any other scale, such as
    // 1.5, is written as text through Numbers.format.
    if (!NumberUtil.approxEquals(style.scale, 1.0))
    {
      String tmp = Numbers.format(style.scale);
      m.writeStartElement("cs:lineWidthScale");
      m.writeString(tmp);
      m.writeEndElement(false);
    }

    if (style.lineFormat == null)
      style.lineFormat = new StyleReference();
    writeStyleReference(style.lineFormat, "fillRef", bx);

    if (style.effectFormat == null)
      style.effectFormat = new StyleReference();
    writeStyleReference(style.effectFormat, "effectRef", bx);

    if (style.paragraphFormat == null)
      style.paragraphFormat = new FontReference();
    FontReference fontRef = style.paragraphFormat;
    // The font reference's index is written as its name from Units.FONT_COLLECTION; an index with
    // no name gives an empty idx.
    String idx = Units.FONT_COLLECTION.getName(fontRef.index, "");
    writeStyleRef(idx, fontRef.color, fontRef.modifiers, "fontRef", bx);

    ShapeFormat geom = style.geometry;
    if (geom != null) {
      UnitWriter.writeShapeFormat("cs", geom, bx);
    }
    ProtoMessage gr = style.textBody;
    if (gr != null) {
      writeRunProperties("cs:defRPr", gr, bx);
    }
    Settings2 body = style.bodyProperties;
    if (body != null) {
      writeBodyProperties("cs:bodyPr", body, bx);
    }
    if (style.hasExtensions()) {
      ExtensionWriter.writeExtensions("cs", null, (KeyedList)style.extraProps, bx);
    }
    csName(shape);
    m.writeEndElement(false);
  }

  /**
   * Returns half a box's border width on one side (side 2 when top is true, else side 1), or the
   * box's own spacing on that side when that is larger. A reference box uses the box it refers to
   * and ignores spacing, returning 0 when that box is missing. Example: top, a topSpacing of 40
   * and a side-2 width of 101 give max(40, 101 / 2 = 50) = 50, using integer division.
   */
  public static int computeHalfWidth(BoxValue dat, boolean top)
  {
    if (dat.isReference()) {
      BoxValue tmp = (BoxValue)dat.referenced;
      if (tmp == null) {
        return 0;
      }
      // If the referenced box is itself a reference, getStyleValueAt reads only its side 1, so the
      // top case then yields 0.
      return (top ? getStyleValueAt(tmp, 2) : getStyleValueAt(tmp, 1)) / 2;
    }

    FormatInfo f = (FormatInfo)dat.format;
    return Math.max(top ? f.topSpacing : f.leftSpacing, (top ? getStyleValueAt(dat, 2) : getStyleValueAt(dat, 1)) / 2);
  }

  // The offset of a box's content from its top (or left) edge: the whole border on that side, then
  // the half-width computeHalfWidth gives (worked out from offsetOf beside halfWidthOf).
  public static int computeOffset(BoxValue dat, boolean top)
  {
    // Example: a side-2 border 100 wide and a topSpacing of 40 give 100 + max(40, 50) = 150 for
    // the top edge.
    return (top ? getStyleValueAt(dat, 2) : getStyleValueAt(dat, 1)) + computeHalfWidth(dat, top);
  }

  /**
   * Writes an spPr element named blockName:spPr. blockName falls back to the chart prefix ("c" or
   * "cx") when it has no text; writeElement passes the data-label prefix here instead. Children
   * follow in schema order: fill, a:ln, effects, scene3d, sp3d, then extensions. A null or empty
   * list writes nothing.
   */
  public static void writeShapeProperties(LeaderLineList props, WriteContext bx, boolean chart, String blockName)
  {
    if ((props == null) || (props.isEmpty())) {
      return;
    }
    if (!NameFilter.hasText(blockName)) {
      blockName = getChartPrefix(chart);
    }

    XmlWriter m = bx.writer;
    m.writeStartElement(qualifyName(blockName, "spPr"));

    // A fill of category 0 is written by writePrefixedFill with prefix "a". Every other fill,
    // including a null one, goes to writeFill.
    if ((props.fill != null) && (props.fill.getCategory() == 0))
      UnitWriter.writePrefixedFill("a", (ShapeElement)props.fill, bx);
    else
      UnitWriter.writeFill(props.fill, bx, false);
    UnitWriter.writeLine("a:ln", props.line, bx);
    UnitWriter.writeEffects(props.effects, bx, false);
    DmlPropertiesWriter.writeScene3D("a", props.scene3d, bx, false);
    DmlPropertiesWriter.writeShape3D("a", props.shape3d, bx, false);

    ExtensionWriter.writeExtensions(getChartPrefix(chart), null, (KeyedList)props.extraProps, bx);
    qualifyName(blockName, "spPr");
    m.writeEndElement(false);
  }

  /**
   * Reads a positive integer setting by key. It returns 2 when the key is absent, when the value
   * is 0 or negative, or when it exceeds max. For example, with max 9, "0" and "10" give 2 while
   * "5" gives 5.
   */
  public static int parseIntInRange(SortedList<String> list, String param, int max)
  {
    boolean has = list.indexOfKey(param) >= 0;
    if (!has) {
      return 2;
    }
    int defaultValue = 2;
    int value = Numbers.parseInt(list.get(param));
    if (value <= 0)
      return defaultValue;
    if (value > max) {
      return defaultValue;
    }
    return value;
  }

  /**
   * Writes picture options, and a null options object writes nothing. The applyTo flags are each
   * written only when true (see writeValTag). pictureFormat carries the name from
   * ChartEnums.PICTURE_FORMAT, and pictureStackUnit is written only when the stack unit is
   * defined. The first flag's tag name is produced by TextPairSetter.setPair from the
   * pictureOptions and applyToEnd names.
   */
  public static void writePictureOptions(PictureOptions options, XmlWriter dw, boolean chart)
  {
    if (options == null) {
      return;
    }
    writeValTag(TextPairSetter.setPair("pictureOptions", chart, dw, "applyToEnd", chart), options.applyToEnd, dw);
    writeValTag(prefixName("applyToFront", chart), options.applyToFront, dw);
    writeValTag(prefixName("applyToSides", chart), options.applyToSides, dw);

    String tag = prefixName("pictureFormat", chart);

    dw.writeAttributes(tag, new Object[] { "val", ChartEnums.PICTURE_FORMAT.getName(options.format, "") });

    if (!NumberUtil.isUndefined(options.stackUnit)) {
      dw.writeAttributes(prefixName("pictureStackUnit", chart), new Object[] { "val", options.stackUnit });
    }
    prefixName("pictureOptions", chart);
    dw.writeEndElement(false);
  }

  /**
   * Writes a string with a length prefix to a binary record stream and returns the number of bytes
   * written, measured from the stream position before and after. Null is treated as empty. Text
   * longer than byteLength characters is cut to that many characters, so byteLength limits
   * characters, not bytes. With writeEmptyStringIfBlank, a zero terminator follows the text in
   * every case, not only for blank text.
   */
  public static int writeBiffString(String text, int byteLength, TableStream stream, boolean compunicode, boolean writeEmptyStringIfBlank)
  {
    long startpos = stream.getStream().position();

    if (text == null) {
      text = "";
    }
    if (text.length() > byteLength) {
      text = text.substring(0, 0 + byteLength);
    }
    int textLength = text.length();

    // unicode strings carry a 16-bit length, the others an 8-bit one
    if (compunicode)
    {
      stream.writeShort((short)textLength);
      // The whole encoding from TextEncoding.get(true) is written, while the prefix holds the
      // character count. The requested terminator here is a 16-bit zero.
      stream.writeBytes(TextEncoding.get(true).encode(text));
      if (writeEmptyStringIfBlank) {
        stream.writeShort((short)0);
      }
    }
    else {
      // The 8-bit prefix is capped at 255. For 200 characters, (byte)200 is -56, and masking with
      // 0xff restores 200; a 300-character text records 255. Only that many bytes of the encoded
      // text are then written, so a longer text is cut at 255 bytes.
      int length = (byte)Math.min(textLength, 255) & 0xff;

      stream.writeByte((byte)length);

      byte[] data = TextEncoding.get(false).encode(text);
      stream.output.writeBytes(data, 0, length);
      if (writeEmptyStringIfBlank) {
        stream.writeByte((byte)0);
      }
    }
    // Example: "abc" in the 8-bit form without a terminator writes 1 + 3 = 4 bytes when the
    // encoding gives one byte per character.
    return (int)stream.getStream().position() - (int)startpos;
  }

  /**
   * Writes numFmt with formatCode, using "General" when the name is empty, and sourceLinked as "1"
   * or "0" from enabled. A null key writes nothing.
   */
  public static void writeNumberFormat(NameKey num, XmlWriter dw, boolean chart)
  {
    if (num == null) {
      return;
    }
    dw.writeStartElement(prefixName("numFmt", chart));
    String code = SimilarityMatcher.isEmpty(num.name) ? "General" : num.name;
    dw.writeAttribute("formatCode", code);
    dw.writeAttribute("sourceLinked", num.enabled ? "1" : "0");
    prefixName("numFmt", chart);
    dw.writeEndElement(false);
  }

  /** The character count (terminator included) as a 32-bit integer, then the terminated UTF-16 text (a hyperlink's display and frame names, which HyperlinkRecord reads back so). */
  public static void writeNameString(String text, TableStream stream) {
    // For "ab" this writes the count 3 as four bytes, then the 6 bytes from writeUnicodeString.
    stream.writeInt(text.length() + 1);
    writeUnicodeString(text, stream);
  }

  /**
   * Writes text followed by a two-byte zero terminator and returns the byte count, (length + 1) ×
   * 2; "ab" gives 6 bytes.
   */
  public static int writeUnicodeString(String text, TableStream stream) {
    // two bytes per character plus a terminating null character
    int byteLength = (text.length() + 1) * 2;
    // Java zero-fills a new array. When encodeInto writes two bytes for each of the text's
    // characters, the final two bytes stay zero and form the terminator.
    byte[] buffer = new byte[byteLength];

    TextEncoding.get(true).encodeInto(text, text.length(), buffer, 0);
    ((ByteStream)stream.output).writeBytes(buffer, 0, byteLength);
    return byteLength;
  }

  /**
   * Writes one marker property by id: 0 is the symbol name from ChartEnums.MARKER_SYMBOL, 1 the
   * size as a val attribute, 2 the shape properties and 3 the extensions. An absent value writes
   * nothing. writeMarker calls the ids in ascending order, which is also the element order.
   */
  public static void writeMarkerProperty(MarkerSet markers, int propertyId, WriteContext bx, boolean chart)
  {
    Object value = ((AttributeArray)markers.store).get(propertyId);
    if (value == null) {
      return;
    }
    app.layout.XmlWriter m = bx.writer;
    switch (propertyId)
    {
    case 0:
      String tag = prefixName("symbol", chart);
      int intValue = ((Integer)value).intValue();
      m.writeAttributes(tag, new Object[] { "val", ChartEnums.MARKER_SYMBOL.getName(intValue, "") });
      break;
    case 2:
      writeShapeProperties((LeaderLineList)value, bx, chart, null);
      break;
    case 1:
      m.writeAttributes(prefixName("size", chart), new Object[] { "val", value });
      break;
    case 3:
      ExtensionWriter.writeExtensions(getChartPrefix(chart), null, (KeyedList)value, bx);
      break;
    }
  }

  /**
   * Builds a CellPropertyBag from data-label settings, copying color, format, the series and value
   * flags, and the position. The offset is copied only when the position is nonzero.
   * ensureEditable runs before each field is assigned. A null source gives a bag with its
   * defaults.
   */
  public static CellPropertyBag createDataLabelsModel(DataLabelSource labels)
  {
    CellPropertyBag dlabels = new CellPropertyBag();
    if (labels != null)
    {
      ColorValue r = labels.color;
      dlabels.ensureEditable();
      dlabels.color = r;
      dlabels.setFormat(labels.format, true);
      boolean s = labels.showSeries;
      dlabels.ensureEditable();
      dlabels.showSeries = s;
      boolean sv = labels.showValue;
      dlabels.ensureEditable();
      dlabels.showValue = sv;
      dlabels.setPosition(labels.position);
      if (labels.position != 0)
        dlabels.setOffset(labels.offset, true);
    }
    return dlabels;
  }

  /**
   * Writes an errBars element, always with the "c" prefix; a null object writes nothing. errDir is
   * written only when direction is not 1. Then come errBarType, errValType, noEndCap, the plus and
   * minus formulas (each skipped when its text is empty), val only when defined, shape properties
   * and extensions.
   */
  public static void writeErrorBars(ErrorBars errorBars, WriteContext bx)
  {
    if (errorBars == null) {
      return;
    }
    XmlWriter m = bx.writer;
    m.writeStartElement(prefixName("errBars", false));
    if (errorBars.direction != 1)
      m.writeAttributes(prefixName("errDir", false), new Object[] { "val", ChartEnums.ERROR_DIRECTION.getName(errorBars.direction, "") });
    m.writeAttributes(prefixName("errBarType", false), new Object[] { "val", ChartEnums.ERROR_BAR_TYPE.getName(errorBars.barType, "") });
    m.writeAttributes(prefixName("errValType", false), new Object[] { "val", ChartEnums.ERROR_VALUE_TYPE.getName(errorBars.valueType, "") });
    m.writeAttributes(prefixName("noEndCap", false), new Object[] { "val", errorBars.noEndCap });
    writeDirection(prefixName("plus", false), errorBars.getPlus().values, bx.writer);
    writeDirection(prefixName("minus", false), errorBars.getMinus().values, bx.writer);
    if (!NumberUtil.isUndefined(errorBars.value))
      m.writeAttributes(prefixName("val", false), new Object[] { "val", errorBars.value });
    writeShapeProperties(errorBars.getShapeProperties(), bx, false, null);
    ExtensionWriter.writeExtensions(getChartPrefix(false), null, (KeyedList)errorBars.extraProps, bx);
    prefixName("errBars", false);
    m.writeEndElement(false);
  }

  /**
   * Builds a PlotModel carrying the back color, fore color and pattern of the source.
   */
  public static PlotModel createPlotModel(PlotAreaSource plotArea)
  {
    PlotModel parea = new PlotModel();
    if (plotArea != null)
    {
      ColorValue c = plotArea.backColor;
      // ensureWritable runs before each field write; a null source yields a default model.
      parea.ensureWritable();
      parea.backColor = c;

      c = plotArea.foreColor;
      parea.ensureWritable();
      parea.foreColor = c;
      int b = plotArea.pattern;
      parea.ensureWritable();
      parea.pattern = b;
    }
    return parea;
  }

  /**
   * Writes one data-point or series property by id: 0 idx, 1 explosion, 2 invertIfNegative, 3
   * bubble3D, 4 marker, 5 shape properties, 6 picture options, 7 extensions. The value is read
   * directly from the store's values map, and a missing value writes nothing.
   */
  public static void writeSeriesProperty(AttributeMap attrs, int propertyId, WriteContext bx, boolean chart)
  {
    Object value = ((LayeredAttributeStore)attrs.store).values.get(propertyId);
    if (value == null) {
      return;
    }
    XmlWriter m = bx.writer;
    switch (propertyId)
    {
    case 0:
      m.writeAttributes(prefixName("idx", chart), new Object[] { "val", value });
      break;
    case 2:
      m.writeAttributes(prefixName("invertIfNegative", chart), new Object[] { "val", value });
      return;
    case 3:
      m.writeAttributes(prefixName("bubble3D", chart), new Object[] { "val", value });
      return;
    case 1:
      m.writeAttributes(prefixName("explosion", chart), new Object[] { "val", value });
      return;
    case 4:
      writeMarker((SeriesMarker)value, bx, chart);
      return;
    case 5:
      writeShapeProperties((LeaderLineList)value, bx, chart, null);
      return;
    case 6:
      writePictureOptions((PictureOptions)value, m, chart);
      return;
    case 7:
      ExtensionWriter.writeExtensions(getChartPrefix(chart), null, (KeyedList)value, bx);
    }
  }

  /**
   * Caps the width used for a drawn outline. The larger of the resolved width in points and the
   * stored line width is compared with max(1, denom / 2 - 1). When it is larger, a copy with the
   * capped width is returned; otherwise props itself comes back, so callers detect a change by
   * comparing references. Example: denom 8 gives a cap of 3, so a 5-point line becomes a copy at
   * 3. The int argument is only passed on to LineWidthResolver.resolve.
   */
  public static ParagraphProps clampShapeWidth(ParagraphProps props, SectorSource conv, int chartWidth, double denom)
  {
    // 12700 EMU per point
    double lineWidth = Math.max(LineWidthResolver.resolve(props, conv, chartWidth, false).width / 12700.0, props.getLineWidth());
    double maxlimit = Math.max(1.0, 0.5 * denom - 1.0);
    if (lineWidth > maxlimit) {
      props = props.copy();
      props.setLineWidth(maxlimit);
    }
    return props;
  }



   // Writes the series of a chart; the elements depend on the chart type.
   public static void writeSeriesGroup(ChartModel chart, WriteContext context) {
      // The series list is chart option 13; a null or empty list writes nothing. Each case opens
      // one series element per series and writes idx, order, tx and spPr through
      // writeSeriesCommon. It then adds, in schema order, the elements its chart type allows, and
      // relies on writeSeries to write extensions and close the element. A chart type outside 0 to
      // 16 throws.
      ArrayList<SeriesData> seriesList = (ArrayList<SeriesData>) chart.getOptions().getAttr(13);
      if (seriesList != null && seriesList.size() != 0) {
         switch (chart.getChartType()) {
            case 0:
            case 1: {
               XmlWriter writer = context.writer;
               // Types 0 and 1 add picture options, data points, labels only when hasLabels is
               // set, trendlines, X then Y error bars, categories and values.
               for (SeriesData series : seriesList) {
                  writer.writeStartElement(prefixName("ser", false));
                  writeSeriesCommon(series, context, false);
                  writePictureOptions(series.getStyle().getPictureOptions(), writer, false);
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writeSeries(series, context, false);
               }
               break;
            }
            case 2:
            case 3:
            case 4: {
               XmlWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.writeStartElement(prefixName("ser", false));
                  writeSeriesCommon(series, context, false);
                  // Types 2 to 4 write the marker only when style attribute 4 is present, and add
                  // smooth after the values.
                  if (((AttributeArray) series.getStyle().settings.attrs).contains(4)) {
                     writeMarker(series.getStyle().getMarker(), context, false);
                  }

                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writer.writeAttributes(prefixName("smooth", false), "val", series.smooth);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 5: {
               XmlWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.writeStartElement(prefixName("ser", false));
                  writeSeriesCommon(series, context, false);
                  // Type 5 always writes the marker and has no trendlines, error bars or smooth
                  // element.
                  writeMarker(series.getStyle().getMarker(), context, false);
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 6: {
               XmlWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.writeStartElement(prefixName("ser", false));
                  writeSeriesCommon(series, context, false);
                  writeMarker(series.getStyle().getMarker(), context, false);
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  // Type 6 writes xVal and yVal from the categories and values, then smooth.
                  writeSeriesData(prefixName("xVal", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("yVal", false), series.getValues().data, context);
                  writer.writeAttributes(prefixName("smooth", false), "val", series.smooth);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 7:
            case 8:
            case 9:
            case 12: {
               XmlWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.writeStartElement(prefixName("ser", false));
                  writeSeriesCommon(series, context, false);
                  // Types 7, 8, 9 and 12 write explosion only when the style's explosion is not
                  // -1, and have no trendlines or error bars.
                  if (series.getStyle().getExplosion() != -1) {
                     writer.writeAttributes(prefixName("explosion", false), "val", series.getStyle().getExplosion());
                  }

                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 10:
            case 11: {
               XmlWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.writeStartElement(prefixName("ser", false));
                  writeSeriesCommon(series, context, false);
                  // Types 10 and 11 always write invertIfNegative from style attribute 2, which
                  // must hold a Boolean.
                  writer.writeAttributes(prefixName("invertIfNegative", false), "val",
                        ((Boolean) series.getStyle().settings.getAttr(2)).booleanValue());
                  writePictureOptions(series.getStyle().getPictureOptions(), writer, false);
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  int shapeType = series.shapeType;
                  // The shape element is written only when the series shape is not 6 and differs
                  // from chart option 16. With option 16 set to 1, a series shape of 1 or 6 writes
                  // nothing, while 3 writes the name of 3 from ChartEnums.SHAPE.
                  if (shapeType != 6 && shapeType != ((Integer) series.chart.getOptions().getAttr(16)).intValue()) {
                     String name = prefixName("shape", false);
                     Object[] attributes = new Object[2];
                     attributes[0] = "val";
                     attributes[1] = ChartEnums.SHAPE.getName(series.shapeType, "");
                     writer.writeAttributes(name, attributes);
                  }

                  writeSeries(series, context, false);
               }
               return;
            }
            case 13:
            case 14: {
               XmlWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.writeStartElement(prefixName("ser", false));
                  writeSeriesCommon(series, context, false);
                  // Types 13 and 14 have only categories and values after the common part.
                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 15: {
               XmlWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.writeStartElement(prefixName("ser", false));
                  writeSeriesCommon(series, context, false);
                  writer.writeAttributes(prefixName("invertIfNegative", false), "val",
                        ((Boolean) series.getStyle().settings.getAttr(2)).booleanValue());
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  // Type 15 uses xVal, yVal and bubbleSize, then bubble3D from style attribute 3.
                  writeSeriesData(prefixName("xVal", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("yVal", false), series.getValues().data, context);
                  writeSeriesData(prefixName("bubbleSize", false), series.getBubbleSizes().data, context);
                  writer.writeAttributes(prefixName("bubble3D", false), "val",
                        ((Boolean) series.getStyle().settings.getAttr(3)).booleanValue());
                  writeSeries(series, context, false);
               }
               return;
            }
            case 16: {
               // Extended chart series
               XmlWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  // Type 16 writes an extended series. Attributes come first: layoutId, hidden
                  // only when true, ownerIdx, uniqueId and formatIdx. Then come tx and spPr, value
                  // colors, data points, labels, dataId, layout properties and axisId.
                  writer.writeStartElement(prefixName("series", true));
                  int layoutId = series.layoutId;
                  writer.writeStringAttr("layoutId", ChartEnums.LAYOUT_ID.getName(layoutId, ""));
                  boolean hidden = series.hidden;
                  if (hidden) {
                     writer.writeAttribute("hidden", hidden ? "1" : "0");
                  }

                  SeriesData owner = series.owner;
                  if (owner != null) {
                     // ownerIdx is the owner's position in this same list, found with indexOf. An
                     // owner not in the list writes no attribute, while an owner at position 0
                     // writes 0.
                     int ownerIndex = seriesList.indexOf(owner);
                     if (ownerIndex >= 0) {
                        writer.writeIntAttr("ownerIdx", ownerIndex);
                     }
                  }

                  writer.writeStringAttr("uniqueId", series.uniqueId);
                  int formatIdx = series.formatIdx;
                  // A negative formatIdx, dataId or axisId means unset and writes nothing.
                  if (formatIdx >= 0) {
                     writer.writeIntAttr("formatIdx", formatIdx);
                  }

                  writeSeriesCommon(series, context, true);
                  ValueColors colorScale = series.colorScale;
                  // valueColors is written only when at least one of the min, mid and max colors
                  // is set; writeStyle skips each null one.
                  if (colorScale != null
                        && !(colorScale.minColor == null && colorScale.midColor == null && colorScale.maxColor == null)) {
                     XmlWriter colorWriter = context.writer;
                     colorWriter.writeStartElement(prefixName("valueColors", true));
                     writeStyle("minColor", colorScale.minColor, context);
                     writeStyle("midColor", colorScale.midColor, context);
                     writeStyle("maxColor", colorScale.maxColor, context);
                     prefixName("valueColors", true);
                     colorWriter.writeEndElement(false);
                  }

                  writeDataPoints(series, context, true);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, true);
                  }

                  if (series.dataId >= 0) {
                     writer.writeAttributes(prefixName("dataId", true), "val", series.dataId);
                  }

                  LayoutProperties layoutProps = series.getLayoutProps();
                  // layoutPr is written only when the layout properties hold at least one stored
                  // attribute. Inside it, each child appears only when its slot is set.
                  if (((AttributeArray) layoutProps.attrs).size() != 0) {
                     XmlWriter layoutWriter = context.writer;
                     layoutWriter.writeStartElement(prefixName("layoutPr", true));
                     Object parentLayout = layoutProps.get(0);
                     if (parentLayout != null) {
                        String name = prefixName("parentLabelLayout", true);
                        Object[] attributes = new Object[2];
                        attributes[0] = "val";
                        int value = (Integer) parentLayout;
                        attributes[1] = ChartEnums.PARENT_LABEL_LAYOUT.getName(value, "");
                        layoutWriter.writeAttributes(name, attributes);
                     }

                     Object regionLayout = layoutProps.get(1);
                     if (regionLayout != null) {
                        String name = prefixName("regionLabelLayout", true);
                        Object[] attributes = new Object[2];
                        attributes[0] = "val";
                        int value = (Integer) regionLayout;
                        attributes[1] = ChartEnums.REGION_LABEL_LAYOUT.getName(value, "");
                        layoutWriter.writeAttributes(name, attributes);
                     }

                     // The visibility element takes its five attributes from slots 2 to 6 at once;
                     // null ones are left to writeAttributes.
                     layoutWriter.writeAttributes(prefixName("visibility", true), "connectorLines", layoutProps.get(2),
                           "meanLine", layoutProps.get(3), "meanMarker", layoutProps.get(4),
                           "nonoutliers", layoutProps.get(5), "outliers", layoutProps.get(6));
                     if (layoutProps.get(7) != null) {
                        SimpleElementWriter.writeElement(layoutWriter, prefixName("aggregation", true), null, false);
                     }

                     Settings binning = (Settings) layoutProps.get(8);
                     if (binning != null && ((AttributeArray) binning.attrs).size() != 0) {
                        XmlWriter binningWriter = context.writer;
                        binningWriter.writeStartElement(prefixName("binning", true));
                        Object intervalClosed = binning.getAttr(2);
                        if (intervalClosed != null) {
                           int value = (Integer) intervalClosed;
                           binningWriter.writeStringAttr("intervalClosed", ChartEnums.INTERVAL_CLOSED.getName(value, ""));
                        }

                        writeAutoOrValue("underflow", (AutoValue) binning.getAttr(3), binningWriter);
                        writeAutoOrValue("overflow", (AutoValue) binning.getAttr(4), binningWriter);
                        // binSize wins over binCount: when both are stored, only binSize is
                        // written, and binCount appears only when binSize is null.
                        Object binSize = binning.getAttr(0);
                        if (binSize != null) {
                           binningWriter.writeAttributes(prefixName("binSize", true), "val", binSize);
                        } else {
                           Object binCount = binning.getAttr(1);
                           if (binCount != null) {
                              binningWriter.writeAttributes(prefixName("binCount", true), "val", binCount);
                           }
                        }

                        prefixName("binning", true);
                        binningWriter.writeEndElement(false);
                     }

                     Object quartileMethod = layoutProps.get(10);
                     if (quartileMethod != null) {
                        String name = prefixName("statistics", true);
                        Object[] attributes = new Object[2];
                        attributes[0] = "quartileMethod";
                        int value = (Integer) quartileMethod;
                        attributes[1] = ChartEnums.QUARTILE_METHOD.getName(value, "");
                        layoutWriter.writeAttributes(name, attributes);
                     }

                     // Each stored subtotal index becomes its own idx child of subtotals. An empty
                     // list writes no subtotals element.
                     ArrayList<Integer> subtotals = (ArrayList<Integer>) layoutProps.get(11);
                     if (subtotals != null && subtotals.size() != 0) {
                        layoutWriter.writeStartElement(prefixName("subtotals", true));
                        for (Integer subtotal : subtotals) {
                           int value = subtotal;
                           layoutWriter.writeAttributes(prefixName("idx", true), "val", value);
                        }

                        prefixName("subtotals", true);
                        layoutWriter.writeEndElement(false);
                     }

                     ExtensionWriter.writeExtensionsAndEnd(getChartPrefix(true), null, (KeyedList) layoutProps.get(12), context, "layoutPr", true,
                           layoutWriter, false);
                  }

                  if (series.axisId >= 0) {
                     writer.writeAttributes(prefixName("axisId", true), "val", series.axisId);
                  }

                  writeSeries(series, context, true);
               }
               return;
            }
            default:
               throw new IllegalArgumentException("Unexpected Dml chart type");
         }
      }
   }

   /**
    * Writes a histogram bin limit (underflow or overflow) of an extended chart as an element whose
    * text is the number, or "auto" when the value is NaN. A missing value writes nothing.
    */
   public static void writeAutoOrValue(String name, AutoValue value, XmlWriter writer) {
      if (value == null) {
         return;
      }
      // Example: NaN gives "auto", and 2.5 gives Numbers.format(2.5).
      String text = Double.isNaN(value.value) ? "auto" : Numbers.format(value.value);
      SimpleElementWriter.writeElement(writer, prefixName(name, true), text, false);
   }

   /**
    * Builds a filled square symbol of side size for a data point: a rectangle drawn with the
    * point's leader-line format. The outline width is first capped by clampShapeWidth using index
    * and scale. The ShapeResult carries the square's width and height and kind 0.
    */
   public static ShapeResult createDrawingShape(int index, DataPoint point, float size, double scale, LayoutState2 state) {
      Bounds bounds = squareBounds(size);
      ShapeGroup group = new ShapeGroup();
      DrawItem item = DrawItem.rectangle(bounds);
      LeaderLineList leaderLines = point.getLeaderLines();
      ValueCodec codec = state.metrics.getCodec();
      ParagraphProps geometry = clampShapeWidth(leaderLines.getGeometry(), codec, index, scale);
      // The list is copied only when clamping produced a different geometry, so the point's own
      // format is never modified.
      if (geometry != point.getLeaderLines().getGeometry()) {
         leaderLines = point.getLeaderLines().copy();
         leaderLines.geometry = geometry;
      }

      ShapeWriter.write(item, leaderLines, null, codec, index);
      group.add(item);
      return new ShapeResult(group, bounds.width, bounds.height, 0);
   }

   // Span runs add their glyph outlines to the second list, lines and borders to the first;
   // consecutive blocks of the same group are packed into one shape.
   public static void collectShapeGeometries(LayoutContainer container, StreamWrapper<ArrayList<Item>> shapes,
         StreamWrapper<ArrayList<Item>> glyphs) {
      // Both lists are replaced even when nothing is collected, and only container types 2, 16,
      // 1024 and 2048 are walked. Their children must be blocks (type 8) or spans (type 32); any
      // other child throws IllegalStateException.
      shapes.object = new ArrayList<>();
      glyphs.object = new ArrayList<>();
      int containerType = container.getElementType();
      if (containerType == 2 || containerType == 16 || containerType == 1024 || containerType == 2048) {
         LayoutNode node = container.firstChild;
         while (node != null) {
            ArrayList<Item> shapeList = shapes.object;
            ArrayList<Item> glyphList = glyphs.object;
            int nodeType = node.getElementType();
            if (nodeType != 8) {
               if (nodeType != 32) {
                  throw new IllegalStateException("Invalid part '" + node.getClass().getName() + "' in container '"
                        + node.getParent().getClass().getName() + "'.");
               }

               // A run of consecutive spans is handled in one inner loop with a shared
               // SpanBuilder, so bordered cells of the same row are packed into one shape.
               SpanBuilder builder = new SpanBuilder(2);
               boolean lastSpan = false;
               while (!lastSpan) {
                  RunReader reader = new RunReader(node);
                  // Glyph outlines are added only for enabled runs that have glyphs and pass both
                  // drawn checks computed below. The parent BoxLayoutNode is laid out before the
                  // glyphs are converted, and glyphs for which toDrawItem returns null are
                  // dropped.
                  if (reader.getProps().isEnabled() && reader.getGlyphs().count > 0) {
                     Base base = ((NodeSpan) node).getFirstRun();
                     int flags = base.getFlags();
                     Objects.requireNonNull(base.getParagraph());
                     boolean directionDrawn = !(base.mode.isActive() && ShapeUtil.isRotated(base.getFlags())
                           && ((StyleFlags) base.getProps().style).direction == 2);
                     boolean flagsDrawn = !(BitUtil.hasBits(flags) && (flags & 0xe0) == 64 && ShapeUtil.isHidden(flags));
                     if (node.getParent() instanceof BoxLayoutNode) {
                        ((BoxLayoutNode) node.getParent()).layout(0);
                     }

                     if (flagsDrawn && directionDrawn) {
                        for (int glyphIndex = 0; glyphIndex < reader.getGlyphs().count; glyphIndex++) {
                           DrawItem item = GlyphConverter.toDrawItem(reader.getGlyphs().getGlyph(glyphIndex), reader.getProps());
                           if (item != null) {
                              glyphList.add(item);
                           }
                        }
                     }
                  }

                  // Each segment becomes a vertical line of width 1 in the default color, from (x,
                  // y) to (x, y + length). For example, x 5, y 10 and length 20 give
                  // (5,10)-(5,30).
                  for (Segment segment : reader.getSegments()) {
                     DrawItem line = DrawItem.line(UnitConverter.pack(segment.x, segment.y),
                           UnitConverter.pack(segment.x, segment.y + segment.length));
                     line.lineStyle = new LineStyle(ColorValue.DEFAULT_COLOR, 1.0F);
                     shapeList.add(line);
                  }

                  boolean rowEnds;
                  // A bordered run starts a new builder row and adds its four borders. rowEnds
                  // stays false while the cell's row reports isSplit(true), so a split row keeps
                  // collecting. A run without borders always counts as ending its row.
                  if (reader.hasBorder()) {
                     builder.nextRow();
                     Bounds bounds = reader.getBounds();
                     CellPropertyBag topBorder = reader.getTopBorder();
                     CellPropertyBag rightBorder = reader.getRightBorder();
                     CellPropertyBag bottomBorder = reader.getBottomBorder();
                     CellPropertyBag leftBorder = reader.getLeftBorder();
                     builder.addBorders(bounds, topBorder, rightBorder, bottomBorder, leftBorder);
                     builder.extendBorders(rightBorder, leftBorder);
                     rowEnds = !reader.getCell().getRowProps().isSplit(true);
                  } else {
                     rowEnds = true;
                  }

                  // The walk continues after the span's last node. Once the next node is missing
                  // or is not a span, the outer loop resumes at that node.
                  node = ((NodeSpan) node).getLastNode().getNextChild();
                  lastSpan = node == null || node.getElementType() != 32;
                  // The pending border shape is emitted at a row end or after the last span, and
                  // only if the builder holds items.
                  if (builder.hasItems() && (rowEnds || lastSpan)) {
                     shapeList.add(builder.build());
                  }
               }
               continue;
            }

            // Consecutive blocks share one builder for as long as they are blocks whose section
            // properties point to the same holder, and a new row starts between them. Every box of
            // each block is added through BoxPacker.
            SpanBuilder builder = new SpanBuilder(0);
            LayoutNode next = node;
            while (true) {
               BlockNode block = (BlockNode) next;
               BoxIterator boxes = DocumentRenderer.createForSection(block);
               while (boxes.hasNext()) {
                  BoxPacker.addBox(builder, (BoxLayoutNode) boxes.next(), false);
               }

               next = next.getNextChild();
               if (next == null || next.getElementType() != 8
                     || (PropertyHolder) ((SectionProperties) ((BlockNode) next).properties).holder != (PropertyHolder) ((SectionProperties) block.properties).holder) {
                  break;
               }

               builder.nextRow();
            }

            // The packed group is placed at the first block's offset in thousandths, so 1500, 2000
            // translates by (1.5, 2.0). A null group adds nothing. node then moves on to the first
            // block that was not merged.
            ShapeGroup group = builder.build();
            if (group != null) {
               LayoutNode first = (BlockNode) node;
               if (group.clipPath == null) {
                  group.clipPath = new PathRecord();
               }

               group.clipPath.translateWithOrder(first.offsetX / 1000.0F, first.offsetY / 1000.0F, 0);
               shapeList.add(group);
            }

            node = next;
         }
      }
   }

   /**
    * A line chart's point shape (worked out from createShapeByType's calls and the shapes beside
    * it): a line across the middle of the square drawn in the point's format when showLines, and
    * the point's marker shape over it when showMarkers.
    */
   public static ShapeResult buildLineDrawing(boolean showLines, boolean showMarkers, int index, DataPoint point, float size,
         double scale, LayoutState2 state) {
      Bounds bounds = squareBounds(size);
      ShapeGroup group = new ShapeGroup();
      if (showLines) {
         // The line spans the square at half height and uses the point's leader-line format; size
         // 10 gives (0,5)-(10,5). The result has kind 1.
         DrawItem line = DrawItem.line(UnitConverter.pack(0.0F, bounds.height / 2), UnitConverter.pack(bounds.width, bounds.height / 2));
         ShapeWriter.write(line, point.getLeaderLines(), null, state.metrics.getCodec(), index);
         group.add(line);
      }
      if (showMarkers) {
         group.add(LayoutBuilder.createShape(index, false, point, bounds, state));
      }
      return new ShapeResult(group, bounds.width, bounds.height, 1);
   }

   // The forms the chart renderer (SegmentProcessor.createOp) calls: a connector shape without the flag, and a line
   // symbol of the point's format in the default options.
   public static ShapeResult createConnectorShape(int index, DataPoint point, float size, double scale, LayoutState2 state) {
      return createConnectorShape(index, false, point, size, scale, state);
   }

   /**
    * Of the point, only its format is used. scale becomes the symbol size, and a new default
    * ChartOptions is passed in.
    */
   public static ShapeResult buildLinePath(boolean drawLine, boolean drawMarker, int index, DataPoint point, float size, double scale, LayoutState2 state) {
      return createLegendSymbol(drawLine, drawMarker, index, point.format, size, scale, new ChartOptions());
   }

   /**
    * Builds a connector-style symbol on a square of side size through LayoutBuilder.createShape
    * with the given flag. When clampShapeWidth narrows the outline, the point is copied first, so
    * the original keeps its format. The result has kind 3.
    */
   public static ShapeResult createConnectorShape(int index, boolean flag, DataPoint point, float size, double scale,
         LayoutState2 state) {
      Bounds bounds = squareBounds(size);
      ParagraphProps geometry = clampShapeWidth(point.getLeaderLines().getGeometry(), state.metrics.getCodec(), index, scale);
      if (geometry != point.getLeaderLines().getGeometry()) {
         point = point.copy();
         point.getLeaderLines().geometry = geometry;
      }

      ShapeGroup group = new ShapeGroup();
      group.add(LayoutBuilder.createShape(index, flag, point, bounds, state));
      return new ShapeResult(group, bounds.width, bounds.height, 3);
   }

   // Writes two stored integers as one "low,high" attribute.
   public static void writeIntPairAttribute(app.layout.XmlWriter writer, IndexedMap<Object> values, int firstKey, int secondKey,
         String name) {
      // Both keys must be present, or nothing is written. The two Integers are packed by
      // PackedSize.pack and written as the low 32 bits, a comma, then the high 32 bits of the
      // packed value. writeShape uses it for coordorigin and coordsize.
      Object first = values.get(firstKey);
      Object second = values.get(secondKey);
      if (first != null && second != null) {
         long packed = PackedSize.pack((Integer) first, (Integer) second);
         Object[] parts = new Object[2];
         parts[0] = Integer.toString((int) packed);
         parts[1] = Integer.toString((int) (packed >> 32));
         String text = SimilarityMatcher.format("{0},{1}", parts);
         String value;
         if ((Object) text instanceof Boolean) {
            value = ((Boolean) (Object) text).booleanValue() ? "t" : "f";
         } else {
            if (!((Object) text instanceof ColorValue)) {
               writer.writeAttribute(name, text);
               return;
            }

            value = XmlFormat.formatColor((ColorValue) (Object) text);
         }

         writer.writeAttribute(name, value);
      }
   }

   /** The size of a legend key beside a text: a line of the text high (worked out from TableBorderLayout, whose keys share a row with their series' names). */
   public static float getKeyScale(ChartItemsRef format, LayoutState2 state) {
      return SeriesManager.getPreviousAnalyzer(format, state);
   }

   /**
    * Picks the symbol drawing for a point from the chart type. Type 2 draws a line with markers
    * per option 24; 3 a square; 4 a line with markers. Type 5 follows option 32: 0 a square, 1 a
    * line with markers, any other value a line only. Type 6 follows the scatter chart's showLines
    * and showMarkers, and 15 draws a connector with option 18 as its flag. Any other type gives a
    * square.
    */
   public static ShapeResult createShapeByType(ChartModel chart, int index, DataPoint point, float size, double scale,
         LayoutState2 state) {
      int chartType = chart.getChartType();
      boolean showMarkers;
      boolean showLines;
      if (chartType != 2) {
         if (chartType == 3) {
            return createDrawingShape(index, point, size, scale, state);
         }

         if (chartType == 4) {
            return buildLineDrawing(true, true, index, point, size, scale, state);
         }

         if (chartType == 5) {
            int style = (Integer) chart.getOptions().getAttr(32);
            boolean markers = style == 1;
            if (style != 0) {
               return buildLineDrawing(true, markers, index, point, size, scale, state);
            }

            return createDrawingShape(index, point, size, scale, state);
         }

         if (chartType != 6) {
            if (chartType == 15) {
               return createConnectorShape(index, (Boolean) chart.getOptions().getAttr(18), point, size, scale, state);
            }

            return createDrawingShape(index, point, size, scale, state);
         }

         ScatterChartModel scatter = (ScatterChartModel) chart;
         showLines = scatter.showLines();
         showMarkers = scatter.showMarkers();
      } else {
         showMarkers = (Boolean) chart.getOptions().getAttr(24);
         showLines = true;
      }

      return buildLineDrawing(showLines, showMarkers, index, point, size, scale, state);
   }

   /**
    * Returns the page-border box for a page, or null when the border does not apply to this page
    * or the filter finds no content. applyMode 0 applies to every page, 1 only to the holder's
    * first page, and 2 to every page but the first. Sides are registered in the order 1, 3, 2, 0,
    * each mapped to itself.
    */
   public static BoxWrapper computeLayoutBounds(LayoutPage context) {
      LayoutHolder holder = (LayoutHolder) context.holder;
      DocumentSettings settings = (DocumentSettings) holder.settings;
      int applyMode = settings.applyMode;
      boolean applies = applyMode == 0
            || (applyMode == 1 && (LayoutPage) holder.firstPage == context)
            || (applyMode == 2 && (LayoutPage) holder.firstPage != context);
      int[] sideOrder = {1, 3, 2, 0};
      SparseMap sideMap = new SparseMap<>();
      for (int k = 0; k < 4; k++) {
         int side = sideOrder[k];
         sideMap.put(side, side);
      }

      SideOrder sides = new SideOrder(settings, sideMap);
      BoxFilter filter = new BoxFilter(sides);
      BoxWrapper wrapper = new BoxWrapper(filter);
      if (applies && ((BoxFilter) wrapper.filter).hasContent()) {
         wrapper.background = settings.background;
         // With a nonzero positionMode, the bounds come from the page edges minus the margins:
         // side 1 is left, 2 right, 3 top, 0 bottom. Page size is stored in thousandths, while
         // margin values are used directly. Example: pageWidth 612000 with left and right margins
         // of 72 gives left 72, right 540 and width 468.
         if (settings.positionMode != 0) {
            float left = settings.getMargins().sides[1].value;
            float right = settings.pageWidth / 1000.0F - settings.getMargins().sides[2].value;
            float top = settings.getMargins().sides[3].value;
            float bottom = settings.pageHeight / 1000.0F - settings.getMargins().sides[0].value;
            wrapper.bounds = new Bounds(left, top, right - left, bottom - top);
         } else {
            // Otherwise the bounds surround the content area, pushed outward by the rounded
            // margins and converted from thousandths. The header position and footer start replace
            // the content top and bottom when the holder has them and the page carries them.
            float left = (context.getX() - settings.getMargins().sides[1].rounded()) / 1000.0F;
            int rightEdge = context.getRight();
            float right = (settings.getMargins().sides[2].rounded() + rightEdge) / 1000.0F;
            float top = ((holder.getFlags().hasHeader && context.header != null
                  ? context.header.position
                  : context.getTop(false)) - settings.getMargins().sides[3].rounded()) / 1000.0F;
            int bottomEdge = holder.getFlags().hasFooter && context.footer != null
                  ? context.footer.getStart()
                  : context.getBottom(false);
            float bottom = (settings.getMargins().sides[0].rounded() + bottomEdge) / 1000.0F;
            wrapper.bounds = new Bounds(left, top, right - left, bottom - top);
         }

         return wrapper;
      }

      return null;
   }


    /**
     * Writes a list of records to the stream and records their start offset and byte length in the
     * block's counter. An empty list writes nothing and leaves the counter untouched. Each record
     * is three ints and a 16-bit flag set. When any flag is set, a 16-bit size follows, then the
     * optional values gathered in a scratch stream.
     */
    public static void writeRecords(HeaderBlock block, TableStream out, ListRecords records)
    {
        if (records.size() == 0)
            return;

        block.header.counter.start = (int) out.getStream().length();

        out.writeShort((short) records.size());
        for (int i = 0; i < records.size(); i++)
        {
            ListEntry entry = records.get(i);
            out.writeInt(entry.first);
            out.writeInt(entry.second);
            out.writeInt(entry.third);
            TableStream extra = new TableStream(new ByteSink(0), 17);
            CountedSource source = entry.getSource();

            // One bit per optional value that was written to the extra stream
            int flags = 0;
            // The eight keys always take bits 1 to 128 in this order, and bit 256 marks
            // extraFlags. For example, values only for keys 1593 and 1360 give 2 | 16 = 18. The
            // values follow in the scratch stream in this same order.
            flags |= writeCellValue(extra, source, 1592) ? 1 : 0;
            flags |= writeCellValue(extra, source, 1593) ? 2 : 0;
            flags |= writeCellValue(extra, source, 1594) ? 4 : 0;
            flags |= writeCellValue(extra, source, 1595) ? 8 : 0;
            flags |= writeCellValue(extra, source, 1360) ? 16 : 0;
            flags |= writeCellValue(extra, source, 1380) ? 32 : 0;
            flags |= writeCellValue(extra, source, 1350) ? 64 : 0;
            flags |= writeCellValue(extra, source, 1370) ? 128 : 0;
            if (entry.extraFlags != 0)
            {
                extra.writeShort((short) entry.extraFlags);
                flags |= 256;
            }

            out.writeShort((short) flags);
            if (flags != 0)
            {
                // After all writes, the scratch stream's position equals its size, so it serves as
                // the byte count of the optional part.
                out.writeShort((short) extra.getStream().position());
                byte[] bytes = ((ByteSink) extra.getStream()).toByteArray();
                out.output.writeBytes(bytes, 0, bytes.length);
            }
        }
        // The length covers the count, every record and their optional parts; a start of 100 and a
        // final stream length of 160 give 60.
        block.header.counter.length = (int) (out.getStream().length() - block.header.counter.start);
    }

    /**
     * Returns an (offset, width) pair for a box inside its container, with widths converted from
     * thousandths, or Vec2.ORIGIN when the container has no positive width. A box other than the
     * container's findChild(true, true) gets a width of 0.001. In a breakable container the offset
     * is start + end - width, so start 10, end 20 and width 0.5 give 29.5; otherwise it is start.
     */
    public static Vec2 computeOffsetVec(BlockBox box, float start, float end)
    {
        Container container = (Container) box.getParent();
        float width = container.width / 1000.0F;
        if (width > 0.0F)
        {
            boolean sameBox = box == container.findChild(true, true);
            if (!sameBox)
            {
                width = 0.001F;
            }
            float offset = (container.isBreakable()) ? start + (end - width) : start;
            return new Vec2(offset, width);
        }

        return Vec2.ORIGIN;
    }

    /**
     * Moves a group by (x, y) given in thousandths, creating its clip path on first use; 1500,
     * 2000 translates by (1.5, 2.0). createTransform uses it to place new groups.
     */
    public static void setOffset(ShapeGroup group, int x, int y)
    {
        if (group.clipPath == null)
            group.clipPath = new PathRecord();
        group.clipPath.translateWithOrder(x / 1000.0F, y / 1000.0F, 0);
    }

    /**
     * Finds the chart reference for a node. A node that is not a CategoryNode, or a category kind
     * other than 0 and 1, gives a reference to the node itself with a false flag. Kinds 0 and 1
     * try, in turn, an adjacent data node, a break node reached over inline siblings, and a
     * NodeWalker search. A null result means no target was found.
     */
    public static ChartRef findReference(Node2 node, boolean isEnd)
    {
        CategoryNode category = (node instanceof CategoryNode) ? (CategoryNode) node : null;
        if (category == null)
        {
            return new ChartRef(node, false, null, null);
        }

        switch (category.getKindCode())
        {
            case 0:
            {
                // Kind 0 tries, in order: the next sibling as a data node, then the last break
                // node found scanning backward over inline nodes from the category's start node.
                // After that it tries an enclosing node of kind 28, then the first type-28 node
                // met by a NodeWalker inside the parent.
                Node2 next = node.next;
                DataNode data = (next instanceof DataNode) ? (DataNode) next : null;
                if (data == null)
                {
                    Node2 breakNode = findLastBreakNode(category.startNode, true);
                    if (breakNode != null)
                    {
                        // The break node must be a CategoryNode, since its startNode is read.
                        // Whether it is of type 29 is passed to selectNode as the
                        // default-transition argument.
                        return selectNode(breakNode, isEnd, breakNode.getNodeType() == 29, node, ((CategoryNode) breakNode).startNode);
                    }
                }

                boolean forward = true;
                if (data == null)
                {
                    data = (DataNode) node.findAncestorOfKind(28);
                    // forward stays true when the data node is the next sibling or is later found
                    // by the walker. It becomes false only for an enclosing data node.
                    forward = (data == null);
                }

                if (data == null)
                {
                    NodeWalker walker = new NodeWalker(node);
                    while (walker.move(node.getParent(), true, true, false, false, false))
                    {
                        if (walker.current.getNodeType() == 28)
                        {
                            data = (DataNode) walker.current;
                            break;
                        }
                    }
                }
                return (data != null) ? resolveTarget(data, isEnd, forward, node) : null;
            }
            case 1:
            {
                // Kind 1 tries, in order: the first child as a data node, then the last break node
                // scanning forward from the category's end node, then a previous sibling of type
                // 28. Last comes a NodeWalker search inside the parent that stops at a data node,
                // a label with text, or a NamedNode.
                Node2 first = node.getFirstChild();
                DataNode data = (first instanceof DataNode) ? (DataNode) first : null;
                if (data == null)
                {
                    Node2 breakNode = findLastBreakNode(category.endNode, false);
                    if (breakNode != null)
                    {
                        return selectNode(breakNode, isEnd, breakNode.getNodeType() == 29, node, ((CategoryNode) breakNode).endNode);
                    }
                }

                boolean fromPrevious = (data == null && node.previous != null &&
                        node.previous.getNodeType() == 28);
                if (fromPrevious)
                {
                    data = (DataNode) node.previous;
                }
                if (data == null)
                {
                    NodeWalker walker = new NodeWalker(node);
                    while (walker.move(node.getParent(), false, true, false, false, false))
                    {
                        Node2 current = walker.current;
                        if (current.getNodeType() == 28)
                        {
                            data = (DataNode) current;
                            break;
                        }
                        LabelNode label = (current instanceof LabelNode) ? (LabelNode) current : null;
                        if (label != null && !SimilarityMatcher.areEqual(label.getLabelText(), ""))
                        {
                            Node2 parent = label.parent;
                            if (parent != null)
                            {
                                // A label with non-empty text ends the search. The reference goes
                                // to its parent with the flag inverted, or, when it has no parent,
                                // to the label itself with isEnd.
                                return new ChartRef(parent, !isEnd, null, null);
                            }
                            else
                            {
                                return new ChartRef(label, isEnd, null, null);
                            }
                        }
                        if (current instanceof NamedNode)
                        {
                            // For a NamedNode, the flag is whether its text is one character long
                            // when isEnd is set, and whether it is longer otherwise; text "ab"
                            // with isEnd false gives true.
                            boolean single = (current.getText().length() == 1);
                            boolean result = isEnd ? single : (!single ? true : false);
                            return new ChartRef(current, result, null, null);
                        }
                    }
                }
                // fromPrevious doubles as the forward flag, so only a previous-sibling data node
                // walks forward in resolveTarget.
                return (data != null) ? resolveTarget(data, isEnd, fromPrevious, node) : null;
            }
        }

        return new ChartRef(node, false, null, null);
    }

    /**
     * Writes name with a val attribute only when value is not approximately defaultValue; default
     * 0 with value 0 writes nothing, while value 0.5 writes it. The element is closed only when
     * writeAttrsIfAny reports that it was opened.
     */
    public static void writeDoubleVal(String name, double value, double defaultValue, XmlWriter writer)
    {
        if (!NumberUtil.approxEquals(value, defaultValue) && writer.writeAttrsIfAny(name, "val", value))
            writer.writeEndElement(false);
    }

    /**
     * Extends a data node across neighbouring leaf blocks, forward through getNextBlock and
     * backward through getPreviousBlock; each leaf not of type 6 becomes the new target. A
     * non-leaf or type-6 neighbour stops the walk, targeting the current node's anchor going
     * forward or its parent going backward. Running out of neighbours does the same, unless the
     * current node has no inline content; then the last leaf stays the target. The result goes
     * through selectNode.
     */
    public static ChartRef resolveTarget(DataNode data, boolean isEnd, boolean forward, Node2 node)
    {
        LabelNode current = data;
        Node2 target = current;
        while (true)
        {
            Node2 sibling = forward ? current.getNextBlock() : current.getPreviousBlock();
            if (sibling == null)
            {
                if (!current.hasInlineContent())
                {
                    break;
                }
                if (forward)
                {
                    target = current.anchor;
                    break;
                }
                target = current.parent;
                break;
            }
            if (sibling.isLeaf() && sibling.getNodeType() != 6)
            {
                current = (LabelNode) sibling;
                target = current;
            }
            else
            {
                if (forward)
                {
                    target = current.anchor;
                    break;
                }
                target = current.parent;
                break;
            }
        }
        return selectNode(data, isEnd, forward, node, target);
    }

    /**
     * Writes an empty element with integer x and y attributes, such as x="10" y="20".
     */
    public static void writeOffsetAttrs(String name, int x, int y, XmlWriter builder)
    {
        builder.writeStartElement(name);
        builder.writeIntAttr("x", x);
        builder.writeIntAttr("y", y);
        builder.writeEndElement(false);
    }

    /**
     * Formats pattern with the prefix that the context resolves for prefix, then asks the context
     * for a writer for that qualified name in the current writer's namespace. holder is passed
     * through to createWriter.
     */
    public static XmlWriter openElement(WriteContext context, String prefix, String name, String pattern,
                                         StreamWrapper<String> holder)
    {
        String qualifiedName = SimilarityMatcher.format(pattern, context.resolvePrefix(prefix));
        return context.createWriter(context.writer.namespace, qualifiedName, name, prefix, holder);
    }

    /**
     * Writes a language attribute from the Integer stored under key, converted by
     * LanguageTags.toTag. A missing value writes no attribute.
     */
    public static void writeLangAttr(String name, int key, ProtoMessage props, XmlWriter writer)
    {
        Object value = props.getValue(key);
        if (value != null)
        {
            writer.writeAttribute(name, LanguageTags.toTag((Integer) value));
        }
    }

    /**
     * Builds the drawing of a laid-out container as a group placed at the container's offset,
     * optionally clipped to its frame. The group holds first the glyph outlines, then the
     * children's border property data from collectItems, then the lines, border shapes and block
     * groups. The glyph list from collectShapeGeometries is reused as the combined list.
     */
    public static ShapeGroup buildShapeTree(LayoutContainer container, boolean withFrame)
    {
        ShapeGroup group = createTransform(container, withFrame);
        ArrayList<ApsData> items = collectItems(container);
        StreamWrapper<ArrayList<Item>> firstHolder = new StreamWrapper<>(null);
        StreamWrapper<ArrayList<Item>> secondHolder = new StreamWrapper<>(null);
        collectShapeGeometries(container, firstHolder, secondHolder);
        ArrayList<Item> first = firstHolder.object;
        ArrayList<Item> second = secondHolder.object;
        second.addAll(items);
        second.addAll(first);
        group.addAll(second);
        return group;
    }

    /**
     * Writes a value-type element. The enum name from ChartEnums.VALUE goes into a type attribute
     * in the extended form and a val attribute otherwise. Only the extended form writes
     * extensions.
     */
    public static void writeTypedVal(String name, int value, ExtensionList<Extension> extensions, WriteContext context, boolean typed)
    {
        XmlWriter writer = context.writer;
        writer.writeStartElement(prefixName(name, typed));
        String attribute = typed ? "type" : "val";
        writer.writeAttribute(attribute, ChartEnums.VALUE.getName(value, ""));
        if (typed)
        {
            String prefix = getChartPrefix(typed);

            ExtensionWriter.writeExtensions(prefix, null, extensions, context);
        }
        prefixName(name, typed);
        writer.writeEndElement(false);
    }

    /**
     * Creates a group translated to the node's offset. With withFrame, its fragment is the
     * rectangle from the origin spanning the content width and the trailing space, both converted
     * from thousandths, so 5000 by 2000 gives 5.0 × 2.0.
     */
    public static ShapeGroup createTransform(LayoutNode node, boolean withFrame)
    {
        ShapeGroup group = new ShapeGroup();
        setOffset(group, node.getOffsetX(), node.getOffsetY());
        if (withFrame)
        {
            int width = node.getContentWidth();
            int height = node.getTrailingSpace();
            float origin = 0 / 1000.0F;
            group.fragment = ShapeFragment.fromRect(new Bounds(origin, origin, width / 1000.0F, height / 1000.0F));
        }
        return group;
    }

    /**
     * Writes a diagram-drawing group recursively: its non-visual and group properties, then each
     * child. A child of kind 3 nests another dsp:grpSp, kind 0 writes a dsp:sp, and children of
     * any other kind are skipped.
     */
    public static void writeGroupShape(String name, DrawingShape shape, WriteContext context)
    {
        XmlWriter writer = context.writer;
        writer.writeStartElement(name);
        writeNonVisualShape("dsp", shape.element, context);
        writeGroupShapeProps("dsp", (ContainerNode) shape.element, context);

        ShapeList children = shape.getChildren();
        NodeIterator2 iterator = new NodeIterator2<>(children);
        while (iterator.hasNext())
        {
            DrawingShape child = (DrawingShape) iterator.next();
            switch (child.element.getKind())
            {
                case 3:
                    writeGroupShape("dsp:grpSp", child, context);
                    continue;
                case 0:
                    TextShape node = (TextShape) child.element;

                    XmlWriter shapeWriter = context.writer;
                    shapeWriter.writeStartElement("dsp:sp");
                    // The shape's modelId is its id encoded by IdCodec. The text body and its
                    // transform are written only when the node has a text body.
                    shapeWriter.writeAttribute("modelId", IdCodec.encode(node.id));

                    writeNonVisualShape("dsp", node, context);
                    UnitWriter.writeShapeFill("dsp", node, context);
                    writeShapeStyle("dsp", node.getTransform(), context);
                    TextBodyHolder text = node.textBody;
                    if (text != null)
                    {
                        writeTextBody("dsp:txBody", text.getBody(), context);
                        XmlUtils.writeTransform("dsp:txXfrm", node.textBody.getTransform(), context);
                    }
                    shapeWriter.writeEndElement(false);
                    continue;
            }
        }
        writer.writeEndElement(false);
    }

    /**
     * Collects plot models for a node's fills and lines into a ShapeCollector scaled by the render
     * info's unit scale. A ShadingContainer parent's plot model comes first. A block box (type 64)
     * with non-empty geometry then adds only its own model and skips its children. Otherwise, each
     * child box (type 16) or line layout (type 32) with a non-empty line adds one model, in child
     * order.
     */
    public static ShapeCollector buildPathList(LayoutNode node, PathOutput output)
    {
        ShapeCollector collector = new ShapeCollector(output, node.getContext().renderInfo.unitScale);

        if (node.getParent() instanceof ShadingContainer)
        {
            PlotModel model = ((ShadingContainer) node.getParent()).plotModel;
            if (model != null)
            {
                ((PlotModelList) collector.sink).add(model);
            }
        }

        boolean walkChildren = true;
        if (node.getElementType() == 64)
        {
            BlockBox box = (BlockBox) node;
            if (!box.element.getGeometry().isEmpty())
            {
                walkChildren = false;
                PlotModel model = createPlotModel(box.element.getGeometry());
                ((PlotModelList) collector.sink).add(model);
            }
        }

        if (walkChildren)
        {
            for (ValueNode child = node.getChildNode(); child != null; child = child.nextSibling)
            {
                PlotAreaSource line = null;
                switch (child.getNodeType())
                {
                    case 16:
                        ValueNode boxValue = (BoxValue) child;
                        FormatInfo info = (FormatInfo) boxValue.data;
                        if (info != null &&
                                !info.getLine().isEmpty())
                        {
                            line = ((FormatInfo) boxValue.data).getLine();
                        }
                        break;

                    case 32:
                        ValueNode layout = (LineLayout) child;
                        if (!((StyleFlags) layout.data).getLine().isEmpty())
                        {
                            line = ((StyleFlags) layout.data).getLine();
                        }
                        break;
                }
                if (line == null) continue;
                PlotModel model = createPlotModel(line);
                ((PlotModelList) collector.sink).add(model);
            }
        }
        return collector;
    }

    /**
     * Writes a spacing element holding either a:spcPct or a:spcPts. spcPct's value is formatted by
     * PercentFormatter, strictly when the writer's version is 2; spcPts takes the raw point size.
     * Any other spacing type, or a child that writeAttrsIfAny does not open, leaves the outer
     * element empty.
     */
    public static void writeLineSpacing(String name, LineSpacing spacing, XmlWriter writer)
    {
        boolean strict = (writer.version == 2);
        writer.writeStartElement(name);
        PercentSpacing percent = (spacing instanceof PercentSpacing) ? (PercentSpacing) spacing : null;
        if (percent != null && writer.writeAttrsIfAny("a:spcPct", "val", PercentFormatter.format(percent.value, strict)))
        {
            writer.writeEndElement(false);
        }

        PointsSpacing points = (spacing instanceof PointsSpacing) ? (PointsSpacing) spacing : null;
        if (points != null && writer.writeAttrsIfAny("a:spcPts", "val", points.size.value))
        {
            writer.writeEndElement(false);
        }

        writer.writeEndElement(false);
    }

    /**
     * Builds a rotation transform from an angle stored in radians, so π/2 gives 90 degrees; flags
     * are passed through to setRotation.
     */
    public static PathRecord createRotation(ByteArrays source, long flags)
    {
        PathRecord transform = new PathRecord();
        // radians to degrees
        float degrees = (float) (source.angle * 57.29577951308232D);
        transform.setRotation(degrees, flags);
        return transform;
    }

    /**
     * Writes a bodyPr-style element. Attributes come first, in the order rot, spcFirstLastPara,
     * vertOverflow, horzOverflow, vert, wrap, lIns, tIns, rIns, bIns, numCol, spcCol, rtlCol,
     * fromWordArt, anchor, anchorCtr, forceAA, upright, compatLnSpc. Then come the preset text
     * warp (when its preset is not 0), the autofit element, 3D scene and shape, and extensions.
     */
    public static void writeBodyProperties(String name, Settings2 props, WriteContext context)
    {
        XmlWriter writer = context.writer;
        // strict selects the percent format used for normAutofit below.
        boolean strict = (context.getVersion() == 2);

        writer.writeStartElement(name);
        writeBodyProps(8, props, writer);
        writeBodyProps(2, props, writer);
        writeBodyProps(12, props, writer);
        writeBodyProps(11, props, writer);
        writeBodyProps(13, props, writer);
        writeBodyProps(14, props, writer);
        writeBodyProps(16, props, writer);
        writeBodyProps(17, props, writer);
        writeBodyProps(18, props, writer);
        writeBodyProps(19, props, writer);
        writeBodyProps(3, props, writer);
        writeBodyProps(10, props, writer);
        writeBodyProps(4, props, writer);
        writeBodyProps(6, props, writer);
        writeBodyProps(0, props, writer);
        writeBodyProps(1, props, writer);
        writeBodyProps(5, props, writer);
        writeBodyProps(7, props, writer);
        writeBodyProps(15, props, writer);

        if (props.getTextWarp().preset != 0)
        {
            writer.writeStartElement("a:prstTxWarp");
            int preset = props.getTextWarp().preset;
            writer.writeAttribute("prst", Units.TEXT_WARP.getName(preset, ""));
            UnitWriter.writeAdjustValues(props.getTextWarp().geometry.values, writer, "a:avLst");
            writer.writeEndElement(false);
        }

        // The two autofit checks are independent. A TextStyle autofit writes an empty a:spAutoFit,
        // and a FontScaleAutofit writes a:normAutofit with fontScale and lnSpcReduction as
        // percents. Any other kind writes neither.
        if (props.getAutofit() instanceof TextStyle)
        {
            SimpleElementWriter.writeElement(writer, "a:spAutoFit", null, false);
        }
        Autofit autofit = props.getAutofit();
        FontScaleAutofit fontScale = (autofit instanceof FontScaleAutofit) ? (FontScaleAutofit) autofit : null;
        if (fontScale != null &&
                writer.writeAttrsIfAny("a:normAutofit", "fontScale",
                        PercentFormatter.format(fontScale.fontScale, strict),
                        "lnSpcReduction", PercentFormatter.format(fontScale.lineSpacingReduction, strict)))
        {
            writer.writeEndElement(false);
        }

        DmlPropertiesWriter.writeScene3D("a", props.scene, context, false);
        DmlPropertiesWriter.writeShape3D("a", props.shape3d, context, false);
        ExtensionWriter.writeExtensions((ExtensionList<Extension>) props.extensions, context);
        writer.writeEndElement(false);
    }

    /**
     * Returns true only for "margin" and "text"; "page", the empty string and anything else give
     * false. writeWrapText uses it to decide which anchors to write.
     */
    public static boolean isAnchorRef(String value)
    {
        return (("margin".equals(value) || "page".equals(value) || "text".equals(value)) && !"page".equals(value));
    }

    /**
     * Writes a text body: bodyPr, the list style and every paragraph in order. A null body writes
     * nothing.
     */
    public static void writeTextBody(String name, TextBody body, WriteContext context)
    {
        if (body == null)
            return;

        XmlWriter writer = context.writer;
        writer.writeStartElement(name);
        writeBodyProperties("a:bodyPr", body.getBodyProperties(), context);
        writeListStyle(body.getListStyle(), context);
        for (Layout2 paragraph : body.getParagraphs())
        {
            writeParagraph(paragraph, context);
        }
        writer.writeEndElement(false);
    }

    /**
     * Builds a horizontal line across the middle of bounds; height 10 and width 40 give
     * (0,5)-(40,5). Its stroke comes from the outline after clampShapeWidth, with mode passed as
     * the int argument and scale as the cap divisor.
     */
    public static DrawItem buildLinePath(ParagraphProps outline, TextStyleSet styles, Bounds bounds, double scale, SectorSource fill, int mode)
    {
        float middle = bounds.height / 2.0F;
        DrawItem item = DrawItem.line(UnitConverter.pack(0.0F, middle), UnitConverter.pack(bounds.width, middle));
        item.lineStyle = StrokeFactory.create(clampShapeWidth(outline, fill, mode, scale), styles, fill, mode);
        return item;
    }

    /**
     * Writes <prefix>:style with line, fill and effect references, each idx defaulting to 0 when
     * the index is null. The font reference follows, its idx the name from Units.FONT_COLLECTION.
     * Each reference writes its color through XmlUtils.writeColor. A null or empty style writes
     * nothing.
     */
    public static void writeShapeStyle(String prefix, ShapeStyle style, WriteContext context)
    {
        if (style == null || style.isEmpty())
            return;

        XmlWriter writer = context.writer;
        writer.writeStartElement(SimilarityMatcher.format("{0}:style", prefix));

        StyleReference lineRef = style.getLineRef();
        XmlWriter lineWriter = context.writer;
        lineWriter.writeStartElement("a:lnRef");
        String attribute = "idx";
        Integer lineIndex = lineRef.index;
        Integer lineDefault = Integer.valueOf(0);
        Integer lineValue = (lineIndex == null) ? lineDefault : lineIndex;
        lineWriter.writeAttribute(attribute, lineValue);
        XmlUtils.writeColor("a", lineRef.color, context);
        lineWriter.writeEndElement(false);

        StyleReference fillRef = style.getFillRef();
        XmlWriter fillWriter = context.writer;
        fillWriter.writeStartElement("a:fillRef");
        Integer fillIndex = fillRef.index;
        Integer fillDefault = Integer.valueOf(0);
        Integer fillValue = (fillIndex == null) ? fillDefault : fillIndex;
        fillWriter.writeAttribute("idx", fillValue);
        XmlUtils.writeColor("a", fillRef.color, context);
        fillWriter.writeEndElement(false);

        StyleReference effectRef = style.getEffectRef();
        XmlWriter effectWriter = context.writer;
        effectWriter.writeStartElement("a:effectRef");
        Integer effectIndex = effectRef.index;
        Integer effectDefault = Integer.valueOf(0);
        Integer effectValue = (effectIndex == null) ? effectDefault : effectIndex;
        effectWriter.writeAttribute("idx", effectValue);
        XmlUtils.writeColor("a", effectRef.color, context);
        effectWriter.writeEndElement(false);

        FontReference fontRef = style.getFontRef();
        XmlWriter fontWriter = context.writer;
        fontWriter.writeStartElement("a:fontRef");
        int fontIndex = fontRef.index;
        String fontValue = Units.FONT_COLLECTION.getName(fontIndex, "");
        fontWriter.writeAttribute("idx", fontValue);
        XmlUtils.writeColor("a", fontRef.color, context);
        fontWriter.writeEndElement(false);

        writer.writeEndElement(false);
    }

    /**
     * Returns a box of the given height whose width is a fixed indent plus half the outline width.
     * The half width is 0 when property 3 is set with a nonzero alignment. Example: dash style 0
     * and width 12700 give 242570 + 6350 = 248920; any other dash style uses 323850 as the indent.
     */
    public static Bounds computeBoundsRect(Geometry outline, float height)
    {
        float halfWidth = outline.hasProp(3) && outline.getAlignmentCode() != 0 ? 0.0F : ((float) outline.getWidth() / 2.0F);
        float indent = (outline.getDashStyle() == 0) ? 242570.0F : 323850.0F;

        return new Bounds(0.0F, 0.0F, indent + halfWidth, height);
    }

    /**
     * Writes run properties. Attributes come first: kumimoji, lang, altLang, sz, b, i, u, strike,
     * kern, cap, spc, normalizeH, baseline, noProof, dirty, err, smtClean, smtId, bmk. Then come
     * the children: ln, fill, effects, highlight, underline line, underline fill, latin, ea, cs,
     * sym, the two hyperlinks, rtl and extensions. Unset values are skipped through hasValue or
     * null checks, or are handed to writeAttribute as null.
     */
    public static void writeRunProperties(String name, ProtoMessage props, WriteContext context)
    {
        XmlWriter writer = context.writer;
        boolean strict = (context.getVersion() == 2);

        writer.writeStartElement(name);
        writer.writeAttribute("kumimoji", props.getValue(9));
        writeLangAttr("lang", 10, props, writer);
        writeLangAttr("altLang", 0, props, writer);

        if (props.hasValue(17))
        {
            writer.writeIntAttr("sz", ((IntValue) props.getField(17)).value);
        }
        writer.writeAttribute("b", props.getValue(1));
        writer.writeAttribute("i", props.getValue(7));

        // The underline, strike and caps names come from getSize, getMinimum and getOrientation
        // respectively, mapped through the Units tables. An unmapped value gives an empty
        // attribute.
        if (props.hasValue(18))
        {
            int underline = props.getSize();
            writer.writeAttribute("u", Units.UNDERLINE.getName(underline, ""));
        }

        if (props.hasValue(16))
        {
            int strike = props.getMinimum();
            writer.writeAttribute("strike", Units.STRIKE.getName(strike, ""));
        }

        if (props.hasValue(8))
        {
            writer.writeIntAttr("kern", ((IntValue) props.getField(8)).value);
        }

        if (props.hasValue(4))
        {
            int caps = props.getOrientation();
            writer.writeAttribute("cap", Units.TEXT_CAPS.getName(caps, ""));
        }

        if (props.hasValue(15))
        {
            writer.writeIntAttr("spc", ((IntValue) props.getField(15)).value);
        }

        writer.writeAttribute("normalizeH", props.getValue(12));

        if (props.hasValue(2))
        {
            writer.writeAttribute("baseline",
                    PercentFormatter.format(props.getRatioValue(), strict));
        }

        writer.writeAttribute("noProof", props.getValue(11));
        writer.writeAttribute("dirty", props.getValue(5));
        writer.writeAttribute("err", props.getValue(6));
        writer.writeAttribute("smtClean", props.getValue(13));

        Object smartTagId = props.getValue(14);
        if (smartTagId != null)
        {
            writer.writeAttribute("smtId", (Integer) smartTagId);
        }

        writer.writeAttribute("bmk", props.getValue(3));

        UnitWriter.writeLine("a:ln", (Geometry) props.getValue(20), context);
        UnitWriter.writeFill((FillBase) props.getValue(19), context, false);
        UnitWriter.writeEffects(props.extra, context, false);

        if (props.hasValue(21))
        {
            writer.writeStartElement("a:highlight");
            XmlUtils.writeColor("a", (app.layout.ColorValue) props.getValue(21), context);
            writer.writeEndElement(false);
        }

        // Flag 32 writes a:uLnTx in place of an explicit underline line, and flag 30 writes
        // a:uFillTx in place of an underline fill. The explicit fill is wrapped in a:uFill only
        // when it is not null.
        if (props.hasValue(32))
        {
            SimpleElementWriter.writeElement(writer, "a:uLnTx", null, false);
        }
        else
        {
            UnitWriter.writeLine("a:uLn", (Geometry) props.getValue(31), context);
        }

        if (props.hasValue(30))
        {
            SimpleElementWriter.writeElement(writer, "a:uFillTx", null, false);
        }
        else
        {
            FillBase underlineFill = (FillBase) props.getValue(29);
            if (underlineFill != null)
            {
                writer.writeStartElement("a:uFill");
                UnitWriter.writeFill(underlineFill, context, false);
                writer.writeEndElement(false);
            }
        }

        // Font slots map as 22 latin, 23 ea, 25 cs and 24 sym; writeFontProps skips a null slot.
        writeFontProps("a:latin", (FontProps) props.getValue(22), writer);
        writeFontProps("a:ea", (FontProps) props.getValue(23), writer);
        writeFontProps("a:cs", (FontProps) props.getValue(25), writer);
        writeFontProps("a:sym", (FontProps) props.getValue(24), writer);

        LinkData clickLink = (LinkData) props.getValue(26);
        if (clickLink != null)
        {
            XmlUtils.writeHyperlink("a:hlinkClick", clickLink.target, clickLink.tooltip, clickLink.action, (ExtensionList<Extension>) clickLink.extensionList, context);
        }

        LinkData hoverLink = (LinkData) props.getValue(27);
        if (hoverLink != null)
        {
            XmlUtils.writeHyperlink("a:hlinkHover", hoverLink.target, hoverLink.tooltip, hoverLink.action, (ExtensionList<Extension>) hoverLink.extensionList, context);
        }

        if (props.hasValue(33))
        {
            SimpleElementWriter.writeElement(writer, "a:rtl", null, false);
        }

        ExtensionList<Extension> extensions = (ExtensionList<Extension>) props.getValue(34);
        if (extensions != null)
        {
            ExtensionWriter.writeExtensions(extensions, context);
        }

        writer.writeEndElement(false);
    }

    /**
     * Returns bounds of the given height starting at the node's negative offset from an ancestor,
     * so x = 0 lines up with that ancestor's left edge. If the ancestor is not a page (type 2048),
     * the width is the section holder's width and the offset is measured to the type-1 ancestor.
     * For a page, the width is the larger of the node's content width and the page's ascent.
     */
    public static Bounds computeLeftBounds(LayoutNode node, int height)
    {
        LayoutNode ancestor = node.findAncestorOfType(2049);
        if (ancestor.getElementType() != 2048)
        {
            int width = ((LayoutHolder) ((SectionBox) ((ContentBox) ancestor).section).data).width;
            int offset = (int) LayoutNode.translateToAncestor(node, 1, false, false);
            return new Bounds(-offset, 0, width, height);
        }

        LayoutContainer container = (LayoutPage) ancestor;
        int offset = (int) LayoutNode.translateToAncestor(node, 2048, false, false);
        return new Bounds(-offset, 0, Math.max(node.getContentWidth(), container.ascent), height);
    }



	/**
	 * Writes paragraph properties. The attributes come first: marL, marR, lvl, indent, algn,
	 * defTabSz, rtl, eaLnBrk, fontAlgn, latinLnBrk, hangingPunct. Then come the children: lnSpc,
	 * spcBef, spcAft, buClr, buSz, buFont, the bullet, tabLst, defRPr (only when withDefaults is
	 * set) and extensions. Null or empty properties write nothing, so callers may pass unset
	 * paragraph styles.
	 */
	public static void writeParagraphProps(String name, ParagraphProps props, WriteContext context) {
		if ((props == null) || props.isEmpty()) {
			return;
		}

		XmlWriter writer = context.writer;
		writer.writeStartElement(name);
		writeParagraphProp(8, props, context);
		writeParagraphProp(9, props, context);
		writeParagraphProp(0, props, context);
		writeParagraphProp(6, props, context);
		writeParagraphProp(1, props, context);
		writeParagraphProp(2, props, context);
		writeParagraphProp(10, props, context);
		writeParagraphProp(3, props, context);
		writeParagraphProp(4, props, context);
		writeParagraphProp(7, props, context);
		writeParagraphProp(5, props, context);
		writeParagraphProp(12, props, context);
		writeParagraphProp(14, props, context);
		writeParagraphProp(13, props, context);
		writeParagraphProp(17, props, context);
		writeParagraphProp(16, props, context);
		writeParagraphProp(18, props, context);
		writeParagraphProp(15, props, context);
		writeParagraphProp(19, props, context);
		if (props.withDefaults) {
			writeRunProperties("a:defRPr", props.getProperties(), context);
		}
		writeParagraphProp(20, props, context);
		writer.writeEndElement(false);
	}

	/**
	 * Writes <name>:cNvPr with id from owner.kind, name, descr, hidden, an optional click
	 * hyperlink and extensions. A null owner writes nothing.
	 */
	public static void writeNonVisualProps(String name, SvgStyleRecord owner, WriteContext context) {
		if (owner == null) {
			return;
		}
		XmlWriter writer = context.writer;
		writer.writeStartElement(SimilarityMatcher.format("{0}:cNvPr", name));
		writer.writeAttribute("id", Integer.toString(owner.kind));
		writer.writeAttribute("name", owner.value);
		writer.writeStringAttr("descr", owner.localName);
		writer.writeBoolAttr("hidden", owner.selected);
		LinkData link = owner.primaryStyle;
		if (link != null) {
			XmlUtils.writeHyperlink("a:hlinkClick", link.target, link.tooltip, link.action, link.extensionList, context);
		}

		ExtensionWriter.writeExtensions((KeyedList)owner.children, context);
		writer.writeEndElement(false);
	}

	/**
	 * For contexts 22 and 27 the value is clamped to [0, 1], so 1.4 becomes 1 and -0.2 becomes 0.
	 * Any other context returns it unchanged.
	 */
	public static float clampOpacity(int context, float owner) {
		return switch (context) {
			case 22, 27 -> (float) NumberUtil.clamp(owner, 0, 1);
			default -> owner;
		};
	}

	/**
	 * Writes one bodyPr attribute by id onto the element that is open; a missing value writes
	 * nothing. anchor, rtlCol, upright, vert, wrap, vertOverflow and horzOverflow read their value
	 * through accessors and the Units tables, while the rest write the stored value. rtlCol is "1"
	 * only when property 4 equals 1. Id 9 has no case of its own.
	 */
	public static void writeBodyProps(int name, Settings2 context, XmlWriter props) {
		Object value = ((AttributeArray)context.container).get(name);
		// A missing rotation defaults to -60000000 when property 9 is set.
		if ((value == null) && (name == 8) && (Boolean) context.getProperty(9)) {
			value = new ArcAngle(-6E07);
		}

		if (value == null) {
			return;
		}
		switch (name) {
			case 0:
				int anchor = context.getAnchor();
				props.writeStringAttr("anchor", Units.ANCHOR.getName(anchor, ""));
				return;
			case 1:
				props.writeAttribute("anchorCtr", value);
				return;
			case 2:
				props.writeAttribute("spcFirstLastPara", value);
				return;
			case 3:
				props.writeAttribute("numCol", value);
				return;
			case 4:
				boolean rightToLeft = ((Integer) context.getProperty(4)) == 1;
				props.writeAttribute("rtlCol", rightToLeft ? "1" : "0");
				return;
			case 5:
				props.writeAttribute("forceAA", value);
				return;
			case 6:
				props.writeAttribute("fromWordArt", value);
				return;
			case 7:
				props.writeBoolAttr("upright", context.isUpright());
				return;
			case 8:
				props.writeDoubleAttr("rot", ((ArcAngle) value).milliseconds);
				return;
			case 10:
				props.writeAttribute("spcCol", value);
				return;
			case 13:
				int vert = context.getVert();
				props.writeStringAttr("vert", Units.VERT.getName(vert, ""));
				return;
			case 14:
				int wrap = context.getWrap();
				props.writeStringAttr("wrap", Units.WRAP.getName(wrap, ""));
				return;
			case 12:
				int vertOverflow = context.getVertOverflow();
				props.writeStringAttr("vertOverflow", Units.VERT_OVERFLOW.getName(vertOverflow, ""));
				return;
			case 11:
				int horizontalOverflow = (Integer) context.getProperty(name);
				props.writeStringAttr("horzOverflow", Units.HORZ_OVERFLOW.getName(horizontalOverflow, ""));
				return;
			case 16:
				props.writeAttribute("lIns", value);
				return;
			case 17:
				props.writeAttribute("tIns", value);
				return;
			case 18:
				props.writeAttribute("rIns", value);
				return;
			case 19:
				props.writeAttribute("bIns", value);
				return;
			case 15:
				props.writeAttribute("compatLnSpc", value);
				return;
		}
	}

	/**
	 * Writes the non-visual properties of an element; a null style writes nothing. The prefixes
	 * wpg, wpc, wps and wp get no wrapper: cNvPr is written only when the render context has node
	 * type 17, followed by the cNv*Pr element. Other prefixes take the wrapper name from the
	 * style's level count (0 to 5), and cNvPr is written except for content parts (5). Any other
	 * count throws.
	 */
	public static void writeNonVisualShape(String shape, AbstractElement context, WriteContext owner) {
		if (context.style == null) {
			return;
		}
		if ("wpg".equals(shape) || "wpc".equals(shape) || "wps".equals(shape) || "wp".equals(shape)) {
			if ((context.getRenderContext() != null) && (context.getRenderContext().getNodeType() == 17)) {
				ChartXmlWriter.writeNonVisualProps(shape, context.style.record, owner);
			}
			ChartXmlWriter.writeNonVisualShapeProps(shape, owner, context);
			return;
		}

		String propertyName = switch (context.style.getLevelCount()) {
		    case 0 -> "nvCxnSpPr";
		    case 1 -> "nvGraphicFramePr";
		    case 2 -> "nvGrpSpPr";
		    case 3 -> "nvPicPr";
		    case 4 -> "nvSpPr";
		    case 5 -> "nvContentPartPr";
		    default -> throw new IllegalArgumentException("Unexpected non-visual properties holder.");
		};

		propertyName = SimilarityMatcher.format("{0}:{1}", shape, propertyName);
		XmlWriter writer = owner.writer;
		writer.writeStartElement(propertyName);
		if (context.style.getLevelCount() != 5) {
			ChartXmlWriter.writeNonVisualProps(shape, context.style.record, owner);
		}
		ChartXmlWriter.writeNonVisualShapeProps(shape, owner, context);
		writer.writeEndElement(false);
	}

	/**
	 * The element's cNv*Pr element, named by its kind as writeNonVisualShape reads it (0 connector
	 * to 5 content part); an element's style keeps no locks or extensions, so it is written empty.
	 */
	public static void writeNonVisualShapeProps(String prefix, WriteContext context, AbstractElement element) {
		String[] names = { "cNvCxnSpPr", "cNvGraphicFramePr", "cNvGrpSpPr", "cNvPicPr", "cNvSpPr", "cNvContentPartPr" };
		XmlWriter writer = context.writer;
		writer.writeStartElement(SimilarityMatcher.format("{0}:{1}", prefix, names[element.style.getLevelCount()]));
		writer.writeEndElement(false);
	}

	/**
	 * Writes one paragraph property by id. Attribute ids add to the open element, and the other
	 * ids write child elements. A missing value writes nothing.
	 */
	public static void writeParagraphProp(int index, ParagraphProps context, WriteContext properties1) {
		int value1;
		XmlWriter writer = properties1.writer;
		Object value = ((AttributeArray)context.container).get(index);
		if (value == null) {
			return;
		}
		switch (index) {
			case 12:
				ChartXmlWriter.writeLineSpacing("a:lnSpc", (LineSpacing) value, writer);
				return;
			case 2:
				writer.writeAttribute("defTabSz", value);
				return;
			case 3:
				writer.writeAttribute("eaLnBrk", value);
				return;
			case 4:
				int fontAlign = (Integer) context.getProperty(4);
				writer.writeStringAttr("fontAlgn", Units.FONT_ALIGN.getName(fontAlign, ""));
				return;
			case 5:
				writer.writeAttribute("hangingPunct", value);
				return;
			case 7:
				writer.writeAttribute("latinLnBrk", value);
				return;
			case 13:
				ChartXmlWriter.writeLineSpacing("a:spcAft", (LineSpacing) value, writer);
				return;
			case 14:
				ChartXmlWriter.writeLineSpacing("a:spcBef", (LineSpacing) value, writer);
				return;
			case 8:
				writer.writeAttribute("marL", value);
				return;
			case 9:
				writer.writeAttribute("marR", value);
				return;
			case 0:
				writer.writeAttribute("lvl", value);
				return;
			case 6:
				writer.writeAttribute("indent", value);
				return;
			case 1:
				// Alignments that drawing paragraphs cannot hold are replaced through
				// Units.clampAlign. When that changes the value and an owner is set, a warning is
				// reported through ScriptCodes. The clamped value is always the one written.
				int alignment = context.getAlignment();
				value1 = Units.clampAlign(alignment);
				if (value1 != alignment) {
					String message = SimilarityMatcher.format(
						"The alignment {0} is not supported by drawing paragraphs. It has been replaced with the {1} value.",
						XmlUtils.formatAlign(context.getAlignment()),
						XmlUtils.formatAlign(Units.clampAlign(context.getAlignment())));

					Owner owner = properties1.owner;
					if (owner != null) {
						ScriptCodes.report(owner, 65536, 2, message);
					}
				}
				alignment = context.getAlignment();
				writer.writeStringAttr("algn", Units.ALIGN.getName(Units.clampAlign(alignment), ""));
				return;
			case 10:
				writer.writeAttribute("rtl", value);
				return;
			// Bullet size type 0 writes a:buSzTx and 1 writes points. Type 2 writes a percent
			// stored in thousandths of a percent: 75000 becomes 0.75 before PercentFormatter
			// formats it, strictly when the version is 2. Other types write nothing.
			case 16:
				BulletSize size = (BulletSize) value;
				boolean asChart = properties1.getVersion() == 2;
				value1 = size.type;
				switch (value1) {
					case 0:
						SimpleElementWriter.writeElement(writer, "a:buSzTx", null, false);
						return;
					case 1:
						if (!writer.writeAttrsIfAny("a:buSzPts", "val", size.value)) {
							return;
						}
						break;
					case 2:
						double valString = size.value;
						PercentFormat format = PercentScales.format;
						if (!writer.writeAttrsIfAny("a:buSzPct", "val", PercentFormatter.format(valString / 100000.0, asChart))) {
							return;
						}
						break;
					default:
						return;
				}
				writer.writeEndElement(false);
				return;
			case 17:
				BulletColor color = (BulletColor) value;
				// A null color writes a:buClrTx instead of a:buClr; likewise, a null bullet font
				// writes a:buFontTx.
				if (color.color == null) {
					SimpleElementWriter.writeElement(writer, "a:buClrTx", null, false);
				} else {
					writer.writeStartElement("a:buClr");
					XmlUtils.writeColor("a", color.color, properties1);
					writer.writeEndElement(false);
				}
				return;
			case 18:
				BulletFont bulletFont = (BulletFont) value;
				if (bulletFont.font == null) {
					SimpleElementWriter.writeElement(writer, "a:buFontTx", null, false);
				} else {
					String propertyName = "a:buFont";
					writeFontProps(propertyName, bulletFont.font, writer);
				}
				return;
			case 15:
				BulletProps props = (BulletProps) value;
				XmlWriter writer1 = properties1.writer;
				// Bullet type 0 writes a:buNone, and 2 writes a:buChar with the bullet character.
				// Any other type writes a:buAutoNum, with startAt only when it is not 1. A picture
				// bullet writes a:buBlip instead.
				value1 = props.type;
				if (value1 == 0) {
					SimpleElementWriter.writeElement(writer1, "a:buNone", null, false);
				} else if (value1 == 2) {
					if (writer1.writeAttrsIfAny("a:buChar", "char", props.bulletChar)) {
						writer1.writeEndElement(false);
					}
				} else {
					if (value1 != 0 && !props.isPicture() && props.type != 2) {
						writer1.writeAttrsIfAny("a:buAutoNum", "type", Units.AUTO_NUM.getName(props.type, ""));
						int startAt = props.startAt;
						if (startAt != 1) {
							writer1.writeIntAttr("startAt", startAt);
						}
					} else {
						if (!props.isPicture()) {
							return;
						}
						writer1.writeStartElement("a:buBlip");
						DiagramWriter.writeBlip(props.blip, properties1, "a:blip");
					}
					writer1.writeEndElement(false);
				}
				return;
			case 19:
				// Tab stops are written in list order as a:tab with pos and algn. An empty list
				// writes no a:tabLst.
				TabStopList tabs = (TabStopList) value;
				if (tabs.tabStops.count == 0) {
					return;
				}

				Tab tab;
				XmlWriter writer2 = properties1.writer;
				String localName = "a:tabLst";
				writer2.writeStartElement(localName);
				int i = 0;
				while (i < tabs.tabStops.count) {
					tab = tabs.getTabStop(i);
					value1 = tab.alignment;
					String alignStr = Units.TAB_ALIGN.getName(value1, "");
					if (writer2.writeAttrsIfAny("a:tab", "pos", tab.position, "algn", alignStr)) {
						writer2.writeEndElement(false);
					}
					i = i + 1;
				}

				writer2.writeEndElement(false);
				return;
			case 20:
				ExtensionWriter.writeExtensions((KeyedList) value, properties1);
				return;
		}
	}

	/**
	 * Writes org-chart layout variables. The prefix is the part of name before the colon, so a
	 * name beginning with "dgm:" gives children dgm:orgChart, dgm:chMax and so on, in slot order 0
	 * to 8. A null object writes nothing.
	 */
	public static void writeOrgChartProps(String name, OrgChartProps context, WriteContext owner) {
		if (context == null) {
			return;
		}
		XmlWriter writer = owner.writer;
		String prefix = SimilarityMatcher.split(name, ':')[0];
		writer.writeStartElement(name);
		writeOrgChartChild(0, context, writer, prefix);
		writeOrgChartChild(1, context, writer, prefix);
		writeOrgChartChild(2, context, writer, prefix);
		writeOrgChartChild(3, context, writer, prefix);
		writeOrgChartChild(4, context, writer, prefix);
		writeOrgChartChild(5, context, writer, prefix);
		writeOrgChartChild(6, context, writer, prefix);
		writeOrgChartChild(7, context, writer, prefix);
		writeOrgChartChild(8, context, writer, prefix);
		writer.writeEndElement(false);
	}

	/**
	 * Measures the width of a run of spaced blocks starting at a box node's parent. First it finds
	 * the box-chain entry whose calendar is the parent block's; if none is found, requireNonNull
	 * throws. Then, for the parent and each following BlockNode, it advances the box when
	 * calendars differ and adds width + spacing + left padding while the block is spaced. Width
	 * 1000, spacing 20 and left padding 30 add 1050. The first unspaced block, missing box or
	 * non-block stops the sum.
	 */
	public static int computeNodeOffset(BoxLayoutNode spaced) {
		BoxValue box = (BoxValue) spaced.box;
		Calendar caret = (Calendar)((BlockNode) spaced.getParent()).calendar;
		// Find the box entry that belongs to the parent block.
		while (true) {
			if (box == null) {
				box = null;
				break;
			}
			if (box.calendar == caret) {
				break;
			}
			box = box.next;
		}

		Objects.requireNonNull(box);

		Objects.requireNonNull((BlockNode) spaced.getParent());

		int offset = 0;
		LayoutNode parent = spaced.getParent();
		while (parent instanceof BlockNode block) {
			if (box.calendar != block.calendar) {
				box = box.next;
			}

			if (box != null && block.spaced) {

				int leftPadding = XmlUtils.getSpacing(block);
				int rightPadding = leftPadding + block.getLeftPadding();
				int totalWidth = block.getWidth() + rightPadding;
				offset += totalWidth;
			} else {
				break;
			}
			parent = block.getNextChild();
		}

		return offset;
	}

	/**
	 * Writes one lock attribute by id, using the same names as LOCK_NAMES. A missing value writes
	 * nothing, and an id outside 0 to 13 throws.
	 */
	public static void writeLockProp(int property, AttributeArray index, XmlWriter context) {
		String propName;
		Object value = index.get(property);
		if (value == null) {
			return;
		}
		propName = switch (property) {
			case 0 -> "noGrp";
			case 1 -> "noSelect";
			case 2 -> "noRot";
			case 3 -> "noChangeAspect";
			case 4 -> "noMove";
			case 5 -> "noResize";
			case 6 -> "noEditPoints";
			case 7 -> "noAdjustHandles";
			case 8 -> "noChangeArrowheads";
			case 9 -> "noChangeShapeType";
			case 10 -> "noDrilldown";
			case 11 -> "noUngrp";
			case 12 -> "noCrop";
			case 13 -> "noTextEdit";
			default -> throw new IllegalArgumentException("Unexpected lock type.");
		};

		context.writeAttribute(propName, value);
	}

	/**
	 * Writes a font element with typeface and panose; a null panose is replaced by "" and stored
	 * on the node. pitchFamily is written only when nonzero, and charset only when it is not 1. A
	 * null font writes nothing.
	 */
	public static void writeFontProps(String name, FontProps node, XmlWriter value) {
		if (node != null) {
			value.writeStartElement(name);
			value.writeAttribute("typeface", node.getTypeface());

			if (node.panose == null) {
				node.panose = "";
			}
			value.writeStringAttr("panose", node.panose);
			if (node.pitchFamily != 0) {
				value.writeIntAttr("pitchFamily", node.pitchFamily);
			}

			if (node.charset != 1) {
				value.writeIntAttr("charset", node.charset);
			}

			value.writeEndElement(false);
		}
	}

	/**
	 * Writes one org-chart child by slot. Slots 0 (orgChart) and 3 (bulletEnabled) take the stored
	 * value, 1 (chMax) and 2 (chPref) the ChartLevel's value. Slots 4 to 8 take names from the
	 * OrgEnums tables, empty when unmapped.
	 */
	public static void writeOrgChartChild(int layer, OrgChartProps lastSibling, XmlWriter table, String propertyName) {
		Object value = ((AttributeArray)lastSibling.container).get(layer);
		if (value == null) {
			return;
		}

		switch (layer) {
			case 0:
				table.writeAttributes(SimilarityMatcher.format("{0}:orgChart", propertyName), "val", value);
				return;
			case 1:
				table.writeAttributes(SimilarityMatcher.format("{0}:chMax", propertyName), "val", ((ChartLevel) value).value);
				return;
			case 2:
				table.writeAttributes(SimilarityMatcher.format("{0}:chPref", propertyName), "val", ((ChartLevel) value).value);
				return;
			case 3:
				table.writeAttributes(SimilarityMatcher.format("{0}:bulletEnabled", propertyName), "val", value);
				return;
			case 4:
				table.writeAttributes(SimilarityMatcher.format("{0}:dir", propertyName), "val", OrgEnums.DIRECTION.getName((Integer) value, ""));
				return;
			case 5:
				table.writeAttributes(SimilarityMatcher.format("{0}:hierBranch", propertyName), "val", OrgEnums.HIER_BRANCH.getName((Integer) value, ""));
				return;
			case 6:
				table.writeAttributes(SimilarityMatcher.format("{0}:animOne", propertyName), "val", OrgEnums.ANIM_ONE.getName((Integer) value, ""));
				return;
			case 7:
				table.writeAttributes(SimilarityMatcher.format("{0}:animLvl", propertyName), "val", OrgEnums.ANIM_LVL.getName((Integer) value, ""));
				return;
			case 8:
				table.writeAttributes(SimilarityMatcher.format("{0}:resizeHandles", propertyName), "val", OrgEnums.RESIZE_HANDLES.getName((Integer) value, ""));
				return;
		}
	}

	/**
	 * Writes <name>:grpSpPr. bwMode is written only for kinds 9 and 3, and only when it differs
	 * from the mode for 1; nodes of those kinds must be GraphicFrames for the cast. Then come the
	 * transform, effects, layers, colors and extensions.
	 */
	public static void writeGroupShapeProps(String name, ContainerNode context, WriteContext properties) {
		XmlWriter writer = properties.writer;
		writer.writeStartElement(SimilarityMatcher.format("{0}:grpSpPr", name));
		if ((context.getKind() == 9) || (context.getKind() == 3)) {
			writer.writeIfDifferent("bwMode",
				Units.toBw(((GraphicFrame) context).bwMode),
				Units.toBw(1));
		}

		XmlUtils.writeTransform("a:xfrm", context.transform, properties);
		DiagramWriter.writeEffects(context.getEffectList(), properties, false);
		DiagramWriter.writeLayers(context.effects, properties, false);
		ColorWriter.writeColors(context.colorSet, properties, false);
		ExtensionWriter.writeExtensions(context.attrs, properties);
		writer.writeEndElement(false);
	}

	/**
	 * Returns the span of a box node. When the box count is not 1, XmlUtils.measureSpan measures
	 * it over the whole parent block. When it is 1, computeNodeOffset measures it by walking the
	 * spaced blocks.
	 */
	public static int computeSpan(BoxLayoutNode node) {
		node.getParent();
		node.getParent();

		BoxValue boxValue = (BoxValue) node.box;
		if (boxValue.getCount() != 1) {
			return XmlUtils.measureSpan((BlockNode) node.getParent());
		} else {
			return ChartXmlWriter.computeNodeOffset(node);
		}
	}

	/**
	 * Writes an enum value as an element with val. Value 1 writes nothing, so it acts as the
	 * default mode. writeManualLayout uses it for xMode, yMode, wMode and hMode.
	 */
	public static void writeEnumAttr(int prop, XmlWriter context, String localName) {
		if (prop == 1) {
			return;
		}
		if (context.writeAttrsIfAny(localName, "val", ChartEnums.VALUE_ENUM.getName(prop, ""))) {
			context.writeEndElement(false);
		}
	}

	/**
	 * Writes cs:<localName> with idx and an optional space-joined mods list, then the color. A
	 * type-7 color becomes cs:styleClr, with its val and its modifiers written under the "a"
	 * prefix. Any other non-null color is written as a standard color.
	 */
	public static void writeStyleRef(String lastSibling, Properties writer, String[] firstSibling, String localName, WriteContext context) {
		XmlWriter parent = context.writer;
		String elementName = ChartXmlWriter.csName(localName);
		parent.writeStartElement(elementName);
		parent.writeStringAttr("idx", lastSibling);
		if ((firstSibling != null) && (firstSibling.length > 0)) {
			parent.writeStringAttr("mods", String.join(" ", firstSibling));
		}

		if (writer != null) {
			if (writer.getTypeCode() == 7) {
				StyleColor color = (StyleColor) writer;
				XmlWriter colorWriter = context.writer;
				colorWriter.writeStartElement("cs:styleClr");
				colorWriter.writeStringAttr("val", color.value);
				ChartXmlWriter.writeItems("a", color.getModifiers(), context);
				colorWriter.writeEndElement(false);
			} else {
				XmlUtils.writeColor("a", writer, context);
			}
		}

		elementName = ChartXmlWriter.csName(localName);
		parent.writeEndElement(false);
	}

	/**
	 * Writes display units; nothing is written unless they are set. Unit code 0 writes no unit,
	 * code 1 is the custom unit, and any other code is a built-in unit name from
	 * ChartEnums.UNIT_ENUM. The extended form puts that name in a unit attribute and skips custom
	 * values. The other form writes builtInUnit, or custUnit from customValue.
	 */
	public static void writeDisplayUnits(DisplayUnits context, WriteContext owner, boolean value2) {
		if (!context.isSet()) {
			return;
		}

		XmlWriter writer = owner.writer;
		String elementName = value2 ? "units" : "dispUnits";
		String legacyPrefix = ChartXmlWriter.prefixName(elementName, value2);
		writer.writeStartElement(legacyPrefix);

		if (context.unitCode != 0) {
			if (value2) {
				if (context.unitCode != 1) {
					writer.writeStringAttr("unit", ChartEnums.UNIT_ENUM.getName(context.unitCode, ""));
				}
			} else if (context.unitCode != 1) {
				String text = "builtInUnit";
				legacyPrefix = ChartXmlWriter.prefixName(text, value2);
				writer.writeAttributes(legacyPrefix, "val", ChartEnums.UNIT_ENUM.getName(context.unitCode, ""));
			} else {
				String text = "custUnit";
				legacyPrefix = ChartXmlWriter.prefixName(text, value2);
				writer.writeAttributes(legacyPrefix, "val", Numbers.format(context.customValue));
			}
		}

		// The optional label element holds a layout (non-extended form only), shape and text
		// properties, and the text. Its extensions are written through writeExtensionsAndEnd,
		// which receives the label's element name.
		DisplayUnitsLabel label = context.labelShape;
		if (label != null) {
			XmlWriter writer2 = owner.writer;
			String text = value2 ? "unitsLabel" : "dispUnitsLbl";
			legacyPrefix = ChartXmlWriter.prefixName(text, value2);
			writer2.writeStartElement(legacyPrefix);
			if (!value2) {
				ChartXmlWriter.writeManualLayout(ChartXmlWriter.getChartPrefix(value2), label.layout, owner, value2);
			}

			ChartXmlWriter.writeShapeProperties(label.getLeaderLines(), owner, value2, null);
			ChartXmlWriter.writeTextProperties(label.getContext(), owner, value2);
			ChartXmlWriter.writeSeriesText(label.textStyle, owner, value2);
			ExtensionWriter.writeExtensionsAndEnd(ChartXmlWriter.getChartPrefix(value2), null, label.format, owner, text, value2, writer2, false);
		}

		String prefix = ChartXmlWriter.getChartPrefix(value2);
		ExtensionWriter.writeExtensionsAndEnd(prefix, null, context.labelNode, owner, elementName, value2, writer, false);
	}

	/**
	 * Writes a value cache or literal named val: formatCode (numeric caches with text only),
	 * ptCount, the points, then extensions. A null or non-positive count writes nothing, as does
	 * valueType 0. Multi-level strings (type 3) go through writeMultiLevelStrings. Otherwise
	 * values of kind 0 are skipped, kind 1 writes its text, and kind 2 writes its number with
	 * "#N/A" for NaN and an optional formatCode attribute.
	 */
	public static void writeNumericCache(String val, ChartValues section, WriteContext cache, boolean xml) {
		if ((section == null) || (section.count() <= 0)) {
			return;
		}
		if (section.valueType == 0) {
			return;
		}
		XmlWriter writer = cache.writer;
		writer.writeStartElement(val);

		if ((section.valueType == 2) && NameFilter.hasText(section.formatCode)) {
			SimpleElementWriter.writeElement(writer, ChartXmlWriter.prefixName("formatCode", xml), section.formatCode, false);
		}

		String name = "ptCount";
		String item = "val";
		writer.writeAttributes(ChartXmlWriter.prefixName(name, xml), item, section.count());
		if (section.valueType == 3) {
			writeMultiLevelStrings(section, writer, false);
		} else {
			for (Value value : section) {
				if (value.kind == 0) {
					continue;
				}

				writer.writeStartElement(ChartXmlWriter.prefixName("pt", xml));
				// idx is the value's own id rather than its position, so skipped values leave gaps
				// in the index sequence.
				writer.writeIntAttr("idx", value.id);
				if (value.kind == 1) {
					SimpleElementWriter.writeElement(writer, ChartXmlWriter.prefixName("v", xml), value.text(), false);
				}

				if (value.kind == 2) {
					NumericValue number = (NumericValue) value;
					if (NameFilter.hasText(number.format)) {
						writer.writeStringAttr("formatCode", number.format);
					}

					String numberText = Double.isNaN(number.value) ? "#N/A" : Numbers.format(number.value);
					SimpleElementWriter.writeElement(writer, ChartXmlWriter.prefixName("v", xml), numberText, false);
				}

				ChartXmlWriter.prefixName("pt", xml);
				writer.writeEndElement(false);
			}
		}

		ExtensionWriter.writeExtensions(ChartXmlWriter.getChartPrefix(xml), null, (KeyedList) section.extensions, cache);
		writer.writeEndElement(false);
	}

	/**
	 * Returns a size usable as a length. Infinite and non-positive sizes give 0, and NaN also
	 * gives 0 because the comparison with 0 is false. So -3 gives 0, while 2.5 stays 2.5.
	 */
	public static float sanitizeFloat(Size owner) {
		if (Float.isInfinite(owner.size)) {
			return 0;
		}
		return owner.size > 0 ? owner.size : 0;
	}


  // Writes chart elements (data labels, markers, titles, data points, series, manual layouts)
  // and related drawing markup as XML.
	public static void writeDataLabel (DataLabel dataLabelAttrs, WriteContext writeContext, boolean isClassic)
	{
		// A null label writes nothing. In the extended form, a hidden label writes nothing here,
		// because writeDataLabels lists it by index as dataLabelHidden instead.
		if (dataLabelAttrs == null || (isClassic && dataLabelAttrs.isHidden ())) return;

		XmlWriter xmlWriter = writeContext.writer;
		xmlWriter.writeStartElement(prefixName (isClassic ? "dataLabel" : "dLbl", isClassic));

		if (isClassic)
		{
			xmlWriter.writeIntAttr("idx", dataLabelAttrs.getIndex ());
			// The extended form writes idx and pos as attributes; pos only when it is set on the
			// label itself, as read by getOwn.
			Integer pos = (Integer)dataLabelAttrs.attrs.getOwn (2);
			if (pos != null) xmlWriter.writeAttribute ("pos", ChartEnums.labelPositionName (pos));
		}

		// Hidden labels pass compact true, so writeDataLabelSettings skips their text and show
		// flags.
		writeDataLabelSettings (getChartPrefix (isClassic), dataLabelAttrs.attrs, writeContext, isClassic, dataLabelAttrs.isHidden ());

		prefixName (isClassic ? "dataLabel" : "dLbl", isClassic);
		xmlWriter.writeEndElement(false);
	}

	/**
	 * Writes an outline element named tag, unprefixed. thickness and picture options are written
	 * only when the flag is false; shape properties and extensions appear in both forms. A null
	 * outline writes nothing.
	 */
	public static void writeOutline (String tag, Outline2 outline, WriteContext writeContext, boolean isClassic)
	{
		if (outline == null) return;

		XmlWriter xmlWriter = writeContext.writer;
		xmlWriter.writeStartElement(tag);

		if (!isClassic)
			xmlWriter.writeAttributes(prefixName ("thickness", isClassic), "val", outline.thickness);

		writeShapeProperties (outline.getShapeProperties (), writeContext, isClassic, null);

		if (!isClassic)
			writePictureOptions (outline.pictureOptions, xmlWriter, isClassic);

		ExtensionWriter.writeExtensions(getChartPrefix (isClassic), null, (KeyedList)outline.extensions, writeContext);

		xmlWriter.writeEndElement(false);
	}

	/**
	 * Walks inline nodes from node, backward through previous when reverse is true and forward
	 * through next otherwise. It returns the farthest node of type 29 or 30 seen before a
	 * non-inline node or the end of the chain, or null when there is none.
	 */
	public static Node2 findLastBreakNode (Node2 node, boolean reverse)
	{
		Node2 lastFoundNode = null;

		while (node != null && NodeUtils.isInlineKind (node.getNodeType ()))
		{
			if (node.getNodeType () == 29 || node.getNodeType () == 30) lastFoundNode = node;
			node = reverse ? node.previous : node.next;
		}

		return lastFoundNode;
	}

	/**
	 * Writes the dataLabels/dLbls element of a series. When the labels cover all points, one label
	 * is produced for each point index in range plus each explicitly labelled index beyond it;
	 * otherwise only custom labels are written. Each label is copied with defaults applied,
	 * leaving the model's labels unchanged, but LABELS_DEFAULTS is set on the collection's own
	 * attributes. The labels come first, then the collection's shared settings.
	 */
	public static void writeDataLabels (DataLabels dataLabelsAttrs, WriteContext writeContext, boolean isClassic)
	{
		ChartElements attrs1 = dataLabelsAttrs.attrs;
		XmlWriter xmlWriter = writeContext.writer;
		xmlWriter.writeStartElement(prefixName (isClassic ? "dataLabels" : "dLbls", isClassic));
		if (isClassic)
		{
			Integer pos = (Integer)attrs1.getOwn (2);
			if (pos != null)
				xmlWriter.writeAttribute ("pos", ChartEnums.labelPositionName (pos));
		}

		ArrayList<DataLabel> drawableDataLabels = new ArrayList<> ();
		boolean valueCacheAvailable = dataLabelsAttrs.coversAllPoints ();
		dataLabelsAttrs.attrs.setDefaults (DataLabels.LABELS_DEFAULTS);

		// The last point index comes from the last entry of the marker range when there is one.
		// Otherwise it comes from the series: no enabled owner gives a count of 0. Chart type 16
		// counts markers plus custom labels outside the range (groupings 0 and 6) or ticks. Other
		// types use the item count, plus one for type 12 with more than 2 items. lastPoint is the
		// resulting box value less one.
		if (valueCacheAvailable)
		{
			AxisCalculator axisCalculator = new AxisCalculator (dataLabelsAttrs.series);
			app.text.GlowGeometry markerRange = axisCalculator.computeMarkers ();

			int lastPoint;
			if (markerRange != null)
			{
				lastPoint = markerRange.get (markerRange.count - 1);
			}
			else
			{
				AxisCalculator.IntBox intBox;
				if (axisCalculator.owner == null || axisCalculator.owner.chartType == null || !axisCalculator.owner.enabled)
				{
					intBox = new AxisCalculator.IntBox (0);
				}
				else if (axisCalculator.owner.chartType.getType () == 16)
				{
					int markerCount, markerLimit;
					if (axisCalculator.owner.grouping == 0 || axisCalculator.owner.grouping == 6)
					{
						app.text.GlowGeometry pointRange = axisCalculator.computeMarkers ();
						markerCount = pointRange.count;
						markerLimit = pointRange.get (pointRange.count - 1);

						for (DataLabel curDataLabel : axisCalculator.owner.getDataLabels ().labels.values ())
						{
							if (pointRange.indexOf (curDataLabel.getIndex ()) >= 0) continue;
							if (curDataLabel.isCustom ()) markerCount++;
						}
					}
					else
					{
						markerCount = axisCalculator.computeTickCount ();
						markerLimit = markerCount - 1;
					}
					intBox = new AxisCalculator.IntBox (markerCount, markerLimit);
				}
				else
				{
					int pointCount = axisCalculator.owner.getItemCount ();
					if (axisCalculator.owner.chartType.getType () == 12 && pointCount > 2) pointCount += 1;
					intBox = new AxisCalculator.IntBox (pointCount);
				}
				lastPoint = intBox.value - 1;
			}

			int curIndex = -1;
			// The loop runs while the series exists and is enabled. It ends once curIndex passes
			// both the last point and the largest explicitly labelled index.
			while (dataLabelsAttrs.series != null && dataLabelsAttrs.series.enabled)
			{
				curIndex++;

				// Skip points that have neither a marker nor a label of their own
				if (markerRange != null)
					while (curIndex <= lastPoint && markerRange.indexOf (curIndex) < 0 && !dataLabelsAttrs.hasLabel (curIndex))
						curIndex++;

				// Past the last point only explicitly labelled indices are left
				if (curIndex > lastPoint)
				{
					IndexedMap labels = dataLabelsAttrs.labels;
					// With no labels, lastLabelIndex is -1, so the loop ends as soon as curIndex
					// passes the last point.
					int lastLabelIndex = labels.count > 0 ? (Integer)labels.keys ().get (labels.count - 1) : -1;
					while (curIndex <= lastLabelIndex && !dataLabelsAttrs.hasLabel (curIndex))
						curIndex++;
					if (curIndex > lastLabelIndex) break;
				}

				DataLabel dataLabelAttrs = dataLabelsAttrs.getLabel (curIndex);
				DataLabel dataLabel = dataLabelAttrs.copy ();
				dataLabel.attrs.setDefaults (DataLabels.LABEL_DEFAULTS);

				// A label showing a range gets property 14 set and an extension with the fixed id.
				// An extension whose id is still empty is given Codes.fromInt of the resolved
				// property 3 (0 when unset) plus 52731.
				if (dataLabel.showsRange ())
				{
					dataLabel.attrs.set (14, Boolean.TRUE);
					ChartElements pres = dataLabel.attrs;
					KeyedList<Extension> extList = pres.getExtensions ();

					Extension ext = extList.lookup ("{C3380CC4-5D6E-409C-BE32-E72D297353CC}");
					if (ext == null)
					{
						ext = new Extension ("{C3380CC4-5D6E-409C-BE32-E72D297353CC}", null);
						extList.put ("{C3380CC4-5D6E-409C-BE32-E72D297353CC}", ext, false);
					}
					if (Comparisons.areEqual (ext.id, Comparisons.EMPTY))
					{
						Object sortOrder = pres.getResolved (3);
						if (sortOrder == null) sortOrder = 0;
						ext.id = Codes.fromInt (((Integer)sortOrder).intValue () + 52731);
					}

					if (dataLabelsAttrs.series.usesChartStyle ())
						dataLabelsAttrs.applyChartStyle (dataLabel);
				}

				// Labels that are not custom get property 20 set, which writeElement writes as
				// xForSave.
				if (!dataLabelAttrs.isCustom ()) dataLabel.attrs.set (20, Boolean.TRUE);
				drawableDataLabels.add (dataLabel);
				drawableDataLabels.size ();
			}
		}
		else
		{
			for (DataLabel curDataLabel : dataLabelsAttrs.labels.values ())
			{
				if (!curDataLabel.isCustom ()) continue;

				DataLabel dataLabel = curDataLabel.copy ();
				dataLabel.attrs.setDefaults (DataLabels.LABEL_DEFAULTS);

				if (dataLabelsAttrs.series.usesChartStyle ())
					dataLabelsAttrs.applyChartStyle (dataLabel);

				// A label's own number format is dropped in two cases. The first is when the label
				// also sets property 15 or 17 and the format is source-linked. The second is when
				// it sets neither and the format equals the collection's resolved one.
				if (dataLabel.getNumberFormat () != null)
				{
					boolean hasLabelFormat = dataLabel.attrs.getOwn (15) != null || dataLabel.attrs.getOwn (17) != null;
					if (hasLabelFormat && dataLabel.getNumberFormat ().enabled)
						((PropertyContainer)dataLabel.attrs.properties).values.remove (5);
					else if (!hasLabelFormat && dataLabel.getNumberFormat ().equals ((NameKey)attrs1.getResolved (5)))
						((PropertyContainer)dataLabel.attrs.properties).values.remove (5);
				}

				drawableDataLabels.add (dataLabel);
				drawableDataLabels.size ();
			}
		}

		for (DataLabel curDataLabel : drawableDataLabels)
			writeDataLabel (curDataLabel, writeContext, isClassic);

		writeDataLabelSettings (getChartPrefix (isClassic), attrs1, writeContext, isClassic, false);

		// In the extended form, each hidden label is listed as a dataLabelHidden element with its
		// idx, because writeDataLabel skips hidden labels there.
		if (isClassic)
		{
			for (DataLabel curDataLabel : drawableDataLabels)
				if (curDataLabel.isHidden ())
					xmlWriter.writeAttributes(prefixName ("dataLabelHidden", true), "idx", curDataLabel.getIndex ());
		}

		prefixName (isClassic ? "dataLabels" : "dLbls", isClassic);
		xmlWriter.writeEndElement(false);
	}

	/**
	 * Writes tag around shape properties. A null list writes nothing, and an empty one is written
	 * only when element is true.
	 */
	public static void writeListIfPresent (String tag, LeaderLineList list, WriteContext writeContext, boolean element, boolean isClassic)
	{
		if (list == null || (list.isEmpty () && !element))
			return;

		writeContext.writer.writeStartElement(tag);
		writeShapeProperties (list, writeContext, isClassic, null);
		writeContext.writer.writeEndElement(false);
	}

	/**
	 * Infinite sizes give 0, while NaN and negative sizes pass through unchanged, unlike
	 * sanitizeFloat.
	 */
	public static float getFiniteFloat (Size sizeAttrs)
	{
		if (Float.isInfinite (sizeAttrs.size)) return 0;
		return sizeAttrs.size;
	}

	/**
	 * Writes a marker element only when its attribute store holds at least one value. The children
	 * follow in id order: symbol, size, shape properties, extensions.
	 */
	public static void writeMarker (SeriesMarker fillInfo, WriteContext writeContext, boolean isClassic)
	{
		MarkerSet markerAttrs = fillInfo.markers;

		if (((AttributeArray)markerAttrs.store).size () == 0)
		{
			return;
		}

		writeContext.writer.writeStartElement(prefixName ("marker", isClassic));

		writeMarkerProperty (markerAttrs, 0, writeContext, isClassic);
		writeMarkerProperty (markerAttrs, 1, writeContext, isClassic);
		writeMarkerProperty (markerAttrs, 2, writeContext, isClassic);
		writeMarkerProperty (markerAttrs, 3, writeContext, isClassic);

		prefixName ("marker", isClassic);
		writeContext.writer.writeEndElement(false);
	}

	/**
	 * Writes <prefix>:layout; a null layout gives an empty element. Otherwise manualLayout holds
	 * layoutTarget only when the target is 0, then the four modes (mode 1 omitted). x and y are
	 * written together when either is set, and w and h each when set; extensions follow. So a
	 * layout with only x set still writes y with its stored value.
	 */
	public static void writeManualLayout (String prefix, ManualLayout manualLayout, WriteContext writeContext, boolean v2005)
	{
		XmlWriter xmlWriter = writeContext.writer;
		if (manualLayout == null)
		{
			SimpleElementWriter.writeElement(xmlWriter, SimilarityMatcher.format("{0}:layout", prefix), null, false);
		}
		else
		{
			xmlWriter.writeStartElement(SimilarityMatcher.format("{0}:layout", prefix));
			xmlWriter.writeStartElement(prefixName ("manualLayout", v2005));
			if (manualLayout.layoutTarget == 0)
				xmlWriter.writeAttributes(prefixName ("layoutTarget", v2005), "val", ChartEnums.LAYOUT_TARGETS.getName (manualLayout.layoutTarget, ""));
			writeEnumAttr (manualLayout.xMode, xmlWriter, prefixName ("xMode", v2005));
			writeEnumAttr (manualLayout.yMode, xmlWriter, prefixName ("yMode", v2005));
			writeEnumAttr (manualLayout.wMode, xmlWriter, prefixName ("wMode", v2005));
			writeEnumAttr (manualLayout.hMode, xmlWriter, prefixName ("hMode", v2005));

			if (manualLayout.hasX () || manualLayout.hasY ())
			{
				xmlWriter.writeAttributes(prefixName ("x", v2005), "val", Numbers.format (manualLayout.x));
				xmlWriter.writeAttributes(prefixName ("y", v2005), "val", Numbers.format (manualLayout.y));
			}
			if (manualLayout.hasWidth ())
			{
				xmlWriter.writeAttributes(prefixName ("w", v2005), "val", Numbers.format (manualLayout.width));
			}
			if (manualLayout.hasHeight ())
			{
				xmlWriter.writeAttributes(prefixName ("h", v2005), "val", Numbers.format (manualLayout.height));
			}

			ExtensionWriter.writeExtensions(getChartPrefix (v2005), null, (KeyedList)manualLayout.extensions, writeContext);

			prefixName ("manualLayout", v2005);
			xmlWriter.writeEndElement(false);
			SimilarityMatcher.format("{0}:layout", prefix);
			xmlWriter.writeEndElement(false);
		}
	}

	// Sums the offsets of this box and all of its parents up to the root box.
	public static int computeOffset (BoxValue chartContext)
	{
		// A root box's offset is the sum of its source's values without the last trailingCount
		// entries, so [10, 20, 30] with trailingCount 1 gives 30. It is 0 when there are no
		// trailing entries, or when the flags are nonzero and the settings hidden. A non-root box
		// adds its context box's own offset to that box's total.
		if (chartContext.isRoot ())
		{
			Calendar chartSource = (Calendar)chartContext.source;
			int flags = ((FlowState)chartSource.state).flags;
			boolean valid = flags != 0 && chartSource.getSettings ().hidden;
			if (!valid)
			{
				int size = chartSource.trailingCount;
				if (size != 0)
				{
					int[] values = ((IntList)chartSource.values).toArray ();
					return XmlUtils.sum (values, 0, values.length - size);
				}
			}
			return 0;
		}
		else
		{
			BoxValue sourceChart = (BoxValue)chartContext.context;
			int parentOffset = computeOffset (sourceChart);
			return parentOffset + sourceChart.getOffset ();
		}
	}

	/**
	 * Writes a data-point element for each point that has a format, in the iteration order of the
	 * point map. The extended form gives dataPt an idx attribute and only shape properties and
	 * extensions. The other form writes dPt with idx, invertIfNegative, bubble3D, explosion,
	 * marker and picture options before the shape properties and extensions.
	 */
	public static void writeDataPoints (SeriesData series, WriteContext writeContext, boolean isClassic)
	{
		XmlWriter writer = writeContext.writer;
		Iterator iterator = ((java.util.Collection)series.dataPoints.items.values ()).iterator ();
		while (iterator.hasNext ())
		{
			PositionedItem point = (PositionedItem)iterator.next ();
			if (point.hasFormat ())
			{
				AttributeMap pointAttrs = point.attrs;
				String tag = prefixName (isClassic ? "dataPt" : "dPt", isClassic);
				writer.writeStartElement(tag);
				if (isClassic)
					writer.writeIntAttr("idx", point.getIndex ());
				else
				{
					writeSeriesProperty (pointAttrs, 0, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 2, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 3, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 1, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 4, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 6, writeContext, isClassic);
				}
				writeSeriesProperty (pointAttrs, 5, writeContext, isClassic);
				writeSeriesProperty (pointAttrs, 7, writeContext, isClassic);
				prefixName (isClassic ? "dataPt" : "dPt", isClassic);
				writer.writeEndElement(false);
			}
		}
	}

	/**
	 * Writes a prefixed element around shape properties from styles and extensions from state. A
	 * null object writes nothing.
	 */
	public static void writeTextProps (String tag, CopyableBlock textProps, WriteContext writeContext, boolean prefix)
	{
		if (textProps == null) return;
		XmlWriter xmlWriter = writeContext.writer;
		xmlWriter.writeStartElement(prefixName (tag, prefix));
		writeShapeProperties (textProps.styles, writeContext, prefix, null);
		ExtensionWriter.writeExtensions(getChartPrefix (prefix), null, textProps.state, writeContext);
		prefixName (tag, prefix);
		xmlWriter.writeEndElement(false);
	}

	// Margins and extent of a laid-out box, in thousandths.
	public static Bounds computeBounds (BoxLayoutNode elementInfoAttrs)
	{
		// Width is the box width less half the side-1 and side-2 borders. Height starts at minus
		// the side-3 border and adds block heights: the parent's alone when the flow mode is 0,
		// otherwise those of successive nodes whose blocks share the parent's container. A
		// trailing space is then subtracted. Negative results become 0. Example: width 10000 with
		// side borders of 200 gives margins of 100 and a width of 9800, that is 9.8.
		int leftMargin = getStyleValueAt ((BoxValue)elementInfoAttrs.box, 1) / 2;
		int rightMargin = getStyleValueAt ((BoxValue)elementInfoAttrs.box, 2) / 2;
		int topMargin = getStyleValueAt ((BoxValue)elementInfoAttrs.box, 3);
		int left = -topMargin;
		int right = elementInfoAttrs.width - leftMargin - rightMargin;
		BlockNode fineBlock = (BlockNode)elementInfoAttrs.getParent ();

		if (((BoxValue)elementInfoAttrs.box).getFlowMode () == 0)
		{
			left += fineBlock.getHeight ();
		}
		else
		{
			// rewind, then skip continued nodes until one belongs to the parent block; the loop
			// then adds each block's height while nodes stay under the same container.
			elementInfoAttrs.rewind ();
			if (elementInfoAttrs.isContinued ()) do elementInfoAttrs = XmlUtils.nextNode (elementInfoAttrs); while ((BlockNode)elementInfoAttrs.getParent () != fineBlock);
			for (;
				elementInfoAttrs != null && elementInfoAttrs.getParent ().getParent () == fineBlock.getParent ();
				elementInfoAttrs = XmlUtils.nextNode (elementInfoAttrs)
				)
			{
				fineBlock = (BlockNode)elementInfoAttrs.getParent ();
				left += fineBlock.getHeight ();
			}
		}

		if (fineBlock.hasTrailingSpace ()) left -= fineBlock.getTrailingSpace ();

		if (right < 0) right = 0;
		if (left < 0) left = 0;

		return new Bounds (leftMargin / 1000f, topMargin / 1000f, right / 1000f, left / 1000f);
	}

	/**
	 * Writes a chart title; a null title, or delete true, writes nothing. The extended form
	 * without v2005 puts pos (when not 1), align (when not 1) and overlay in attributes. The
	 * non-extended form instead writes a layout and an overlay element after the text. Shape and
	 * text properties and extensions follow in both.
	 */
	public static void writeTitle (ChartTitle vmlShapeAttrs, WriteContext writeContext, boolean delete, boolean isClassic, boolean v2005)
	{
		if (vmlShapeAttrs == null || delete)
			return;

		XmlWriter xmlWriter = writeContext.writer;
		xmlWriter.writeStartElement(prefixName ("title", isClassic));
		if (isClassic && !v2005)
		{
			if (vmlShapeAttrs.position != 1)
				xmlWriter.writeAttribute ("pos", ChartEnums.TITLE_POSITIONS.getName (vmlShapeAttrs.position, ""));
			if (vmlShapeAttrs.alignment != 1)
				xmlWriter.writeAttribute ("align", ChartEnums.TITLE_ALIGNMENTS.getName (vmlShapeAttrs.alignment, ""));

			xmlWriter.writeBoolAttr("overlay", vmlShapeAttrs.overlay);
		}

		writeSeriesText (vmlShapeAttrs.text, writeContext, isClassic);

		if (!isClassic)
		{
			writeManualLayout (getChartPrefix (isClassic), vmlShapeAttrs.layout, writeContext, isClassic);
			xmlWriter.writeAttributes(prefixName ("overlay", isClassic), "val", vmlShapeAttrs.overlay);
		}

		writeShapeProperties (vmlShapeAttrs.getShapeProperties (), writeContext, isClassic, null);
		writeTextProperties (vmlShapeAttrs.getTextProperties (), writeContext, isClassic);
		ExtensionWriter.writeExtensions(getChartPrefix (isClassic), null, vmlShapeAttrs.extensions, writeContext);

		prefixName ("title", isClassic);
		xmlWriter.writeEndElement(false);
	}

	/**
	 * Writes tag with the text as content, plus a dir attribute when direction is not 0. A null
	 * count or empty text writes nothing.
	 */
	public static void writeDirection (String tag, LabelCount labelCount, XmlWriter xmlWriter)
	{
		if (labelCount == null || !NameFilter.isNonEmpty(labelCount.text))
			return;

		xmlWriter.writeStartElement(tag);
		if (labelCount.direction != 0)
			xmlWriter.writeAttribute ("dir", ChartEnums.TEXT_DIRECTIONS.getName (labelCount.direction, ""));
		xmlWriter.writeString(labelCount.text);
		xmlWriter.writeEndElement(false);
	}

	/**
	 * Finishes a series element opened by writeSeriesGroup: extensions when present, then the
	 * closing tag. Every series path must end here.
	 */
	public static void writeSeries (SeriesData series, WriteContext writeContext, boolean classic)
	{
		KeyedList<Extension> extensions = series.extensions;
		if (extensions != null)
			ExtensionWriter.writeExtensions(getChartPrefix (classic), null, extensions, writeContext);
		prefixName (classic ? "series" : "ser", classic);
		writeContext.writer.writeEndElement(false);
	}

	/**
	 * Adds from and to attributes for a line shape. With at least two end points from property
	 * 325, each coordinate is the far edge when the stored value is positive and the near edge
	 * otherwise. Left 10, top 20, width 100 and height 50 with points (1, 0) and (0, 1) give (110,
	 * 20) to (10, 70). Without them the line runs from top-left to bottom-right. Coordinates are
	 * formatted with the shape's coordinate scale.
	 */
	public static void writeLineEndpoints (DrawingShape shape, AttributeSet attributeSet)
	{
		double top = shape.getTop ();
		double left = shape.getLeft ();
		double width = shape.getWidth ();
		double height = shape.getHeight ();

		ConnectorPoint[] endPoints = (ConnectorPoint[])shape.getProperty (325);
		double[] points = new double[0];
		if (endPoints != null && endPoints.length >= 2)
		{
			points = new double[4];
			points[0] = (endPoints[0].x.value > 0 ? left + width : left);
			points[1] = (endPoints[0].y.value > 0 ? top + height : top);
			points[2] = (endPoints[1].x.value > 0 ? left + width : left);
			points[3] = (endPoints[1].y.value > 0 ? top + height : top);
		}

		double sPointX = 0;
		if (points.length > 0) sPointX = points[0];
		else sPointX = shape.getLeft ();

		double sPointY = 0;
		if (points.length > 0) sPointY = points[1];
		else sPointY = shape.getTop ();

		double ePointX = 0;
		if (points.length > 0) ePointX = points[2];
		else ePointX = shape.getLeft () + shape.getWidth ();

		double ePointY = 0;
		if (points.length > 0) ePointY = points[3];
		else ePointY = shape.getTop () + shape.getHeight ();

		String fromPoint = MathUtils.formatPoint (sPointX, sPointY, shape.getCoordScale ());
		String toPoint = MathUtils.formatPoint (ePointX, ePointY, shape.getCoordScale ());

		attributeSet.add ("from", fromPoint);
		attributeSet.add ("to", toPoint);
	}

	/**
	 * Writes tag around either a reference or the cached values alone; a missing cache writes
	 * nothing. Cache-only output is used when there is no reference and the formula text is empty.
	 * It comes out as literals, since isFullNS is false.
	 */
	public static void writeSeriesData (String tag, SeriesDataWrapper seriesDataAttrs, WriteContext writeContext)
	{
		ChartValues cache = seriesDataAttrs.getCache ();
		if (cache == null) return;

		XmlWriter xmlWriter = writeContext.writer;
		xmlWriter.writeStartElement(tag);

		// Without a reference formula only the cached values are written
		boolean cacheOnly = false;
		if (! seriesDataAttrs.format.hasReference ())
		{
			LabelCount labelCount = seriesDataAttrs.format.formula;
			if (labelCount == null || !NameFilter.isNonEmpty(labelCount.text)) cacheOnly = true;
		}

		if (cacheOnly) writeValueCache (seriesDataAttrs.getCache (), writeContext, false, false);
		else writeValueRef (seriesDataAttrs.format, writeContext, false);

		xmlWriter.writeEndElement(false);
	}

	/**
	 * Writes the text of a shape node; a missing text body writes nothing. Node type 0 gets a:txSp
	 * with its text body and an optional a:useSpRect. Type 8 gets only its body properties, named
	 * wp:bodyPr when the document type is 2 and wps:bodyPr otherwise. Other types throw.
	 */
	public static void writeTextShape (ShapeNode attrsListNode, WriteContext writeContext)
	{
		final boolean wpsVmlElement = writeContext.getDocumentType () == 2;
		XmlWriter writer = writeContext.writer;
		TextBodyHolder textBody = attrsListNode.textBody;
		if (textBody == null)
		{
			return;
		}

		switch (attrsListNode.getNodeType ())
		{
		case 0:
			writer.writeStartElement("a:txSp");
			writeTextBody ("a:txBody", textBody.getBody (), writeContext);

			if (textBody.useShapeRect) SimpleElementWriter.writeElement(writer, "a:useSpRect", null, false);

			writer.writeEndElement(false);
			break;
		case 8:
			writeBodyProperties (wpsVmlElement ? "wp:bodyPr" : "wps:bodyPr", textBody.getBody ().getBodyProperties (), writeContext);
			break;
		default:
			throw new IllegalArgumentException ("Unexpected Dml node type.");
		}
	}

	/**
	 * Writes the w10:wrap and w10:anchorlock children of a legacy shape. Wrap type and anchors are
	 * read only under flag 4097, with "text" anchors treated as empty and the side read only under
	 * flag 4098. An inline shape writes a wrap type only when anchored to char and line. A
	 * floating one writes type and side when it has a wrap type; otherwise it writes the side and
	 * the anchors isAnchorRef accepts, if any is set. anchorlock is written whenever the anchor is
	 * locked.
	 */
	public static void writeWrapText (DrawingShape graphicObjectData, app.layout.XmlWriter xmlWriter)
	{
		String wrapOption = "";
		String wrapSide = "";
		if (graphicObjectData.flags.contains (4097))
		{
			int value = graphicObjectData.getWrapType ();
			wrapOption = WrapValues.WRAP_TYPES.getName (value, "");
		}
		String anchorDistanceHorizontal = "";
		String anchorDistanceVertical = "";
		if (graphicObjectData.flags.contains (4097))
		{
			AttributeSet attributeSet = new AttributeSet (xmlWriter);
			anchorDistanceHorizontal = TextUtils2.anchorXName (graphicObjectData.getAnchorX ());
			if ("text".equals (anchorDistanceHorizontal)) anchorDistanceHorizontal = "";
			anchorDistanceVertical = TextUtils2.anchorYName (graphicObjectData.getAnchorY ());
			if ("text".equals (anchorDistanceVertical)) anchorDistanceVertical = "";
			if (graphicObjectData.flags.contains (4098))
			{
				int anchor = graphicObjectData.getWrapSide ();
				wrapSide = WrapValues.WRAP_SIDES.getName (anchor, "");
			}
			if (graphicObjectData.isInline ())
			{
				if ("char".equals (anchorDistanceHorizontal) && "line".equals (anchorDistanceVertical))
				{
					xmlWriter.writeStartElement("w10:wrap");
					attributeSet.add ("type", wrapOption);
					xmlWriter.writeEndElement(false);
				}
			}
			else if (NameFilter.isNonEmpty(wrapOption))
			{
				xmlWriter.writeStartElement("w10:wrap");
				attributeSet.add ("type", wrapOption);
				attributeSet.add ("side", wrapSide);
				xmlWriter.writeEndElement(false);
			}
			else if (NameFilter.isNonEmpty(anchorDistanceHorizontal) || NameFilter.isNonEmpty(anchorDistanceVertical))
			{
				boolean wrapSideDefined = NameFilter.isNonEmpty(wrapSide);
				boolean vAnchorDefined = isAnchorRef (anchorDistanceHorizontal);
				boolean hAnchorDefined = isAnchorRef (anchorDistanceVertical);
				if (wrapSideDefined || vAnchorDefined || hAnchorDefined)
				{
					xmlWriter.writeStartElement("w10:wrap");
					attributeSet.add ("side", wrapSide);
					if (vAnchorDefined) attributeSet.add ("anchorx", anchorDistanceHorizontal);
					if (hAnchorDefined) attributeSet.add ("anchory", anchorDistanceVertical);
					xmlWriter.writeEndElement(false);
				}
			}
		}
		boolean anchorLock = graphicObjectData.isAnchorLocked ();
		if (anchorLock)
			SimpleElementWriter.writeElement(xmlWriter, "w10:anchorlock", null, false);
	}

	/**
	 * Writes one data-label setting by id, read directly from the property container. The ids map
	 * as 15 shape properties, 17 text properties, 16 text, 19 extensions, 6 separator, 2 dLblPos,
	 * 1 delete, 3 idx, 20 xForSave, 5 number format, 4 layout, 7 to 14 the show flags, and 18
	 * leader lines. A missing value writes nothing.
	 */
	public static void writeElement (String prefix, ChartElements attrs1, int elementType, WriteContext writeContext, boolean isClassic)
	{
		XmlWriter xmlWriter = writeContext.writer;

		Object value = ((PropertyContainer)attrs1.properties).values.get (elementType);
		if (value == null) return;

		switch (elementType)
		{
			case 15: writeShapeProperties ((LeaderLineList)value, writeContext, isClassic, prefix); break;
			case 17: writeTextProperties ((ChartItemsRef)value, writeContext, isClassic); break;
			case 16: writeSeriesText ((TextSpan)value, writeContext, isClassic); break;
			case 19: ExtensionWriter.writeExtensions(getChartPrefix (isClassic), null, (KeyedList)value, writeContext); break;
			case 6: SimpleElementWriter.writeElement(xmlWriter, SimilarityMatcher.format("{0}:separator", prefix), (String)value, false); break;
			case 2: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:dLblPos", prefix), "val", ChartEnums.labelPositionName ((Integer)value)); break;
			case 1: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:delete", prefix), "val", value); break;
			case 3: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:idx", prefix), "val", value); break;
			case 20: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:xForSave", prefix), "val", value); break;
			case 5: writeNumberFormat ((NameKey)value, xmlWriter, isClassic); break;

			case 4: writeManualLayout (prefix, (ManualLayout)value, writeContext, isClassic); break;

			case 7: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:showBubbleSize", prefix), "val", value); break;
			case 8: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:showCatName", prefix), "val", value); break;
			case 9: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:showLegendKey", prefix), "val", value); break;
			case 10: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:showPercent", prefix), "val", value); break;
			case 11: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:showSerName", prefix), "val", value); break;
			case 12: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:showVal", prefix), "val", value); break;
			case 13: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:showLeaderLines", prefix), "val", value); break;
			case 14: xmlWriter.writeAttributes(SimilarityMatcher.format("{0}:showDataLabelsRange", prefix), "val", value); break;

			case 18: writeListIfPresent (SimilarityMatcher.format("{0}:leaderLines", prefix), (LeaderLineList)value, writeContext, false, isClassic); break;
		}
	}

	/**
	 * Writes cx:<tag> around a color; a null color writes nothing. writeSeriesGroup uses it for
	 * the min, mid and max value colors.
	 */
	public static void writeStyle (String tag, Properties style, WriteContext writeContext)
	{
		if (style == null) return;

		XmlWriter xmlWriter = writeContext.writer;
		xmlWriter.writeStartElement(prefixName (tag, true));
		XmlUtils.writeColor ("a", style, writeContext);
		prefixName (tag, true);
		xmlWriter.writeEndElement(false);
	}


    /**
     * Writes one legacy vector shape as v: and o: markup. The shape type picks the element name
     * and whether a shape-type template is referenced. The property list is then split among
     * helper writers by id block. Finally, attributes, the CSS style, the child writers, callout,
     * borders and text box are written. Attributes added through the AttributeSet and those
     * written directly both land on the element opened with shapeName.
     */
    public static void writeShape(DrawingShape shape, boolean background, XmlWriter xml,
                                  WriteContext context) {
        String defaultShapeName;
        String v7TemplateName;
        boolean v7Compat;
        switch (shape.getShapeType()) {
            // Type -2 uses template 75, and any unlisted type uses its own number as the template.
            // These are the v7Compat shapes, whose type template is written once.
            case -2:
                defaultShapeName = "v:shape";
                v7Compat = true;
                v7TemplateName = SimilarityMatcher.format("#_x0000_t{0}", 75);
                break;
            case -1:
                defaultShapeName = "v:group";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 0:
                defaultShapeName = "v:shape";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 1:
                defaultShapeName = "v:rect";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 2:
                defaultShapeName = "v:roundrect";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 3:
                defaultShapeName = "v:oval";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 20:
                defaultShapeName = "v:line";
                v7Compat = false;
                v7TemplateName = null;
                break;
            default:
                defaultShapeName = "v:shape";
                v7Compat = true;
                v7TemplateName = SimilarityMatcher.format("#_x0000_t{0}", shape.getShapeType());
                break;
        }
        String shapeName = background ? "v:background" : defaultShapeName;

        FillWriter fillWriter = new FillWriter(shape, xml, context);
        LineWriter lineWriter = new LineWriter(xml, context);
        ImageWriter imageWriter = new ImageWriter(shape, xml, context);
        ShapeAttrWriter shapeAttrWriter = new ShapeAttrWriter(xml, context);
        Shape3dWriter shape3dWriter = new Shape3dWriter(xml, context);
        PositionWriter positionWriter = new PositionWriter(shape, xml);
        LineWriter shapeLineWriter = new LineWriter(xml);
        ControlWriter controlWriter = new ControlWriter(xml);
        ObjectDataWriter objectDataWriter = new ObjectDataWriter(context, xml);
        ExtensionWriter extensionWriter = new ExtensionWriter(xml);

        IndexedMap<Object> props = new IndexedMap<>(0);

        NoteWriterContext propList = shape.properties;
        int calloutCount = 0;
        String dgmLayout = null;
        String dgmNodeKind = null;
        String vCalloutType = null;
        String vCalloutGap = null;
        String vCalloutAngle = null;
        String vCalloutDrop = null;
        String vCalloutDistance = null;
        String vCalloutLength = null;
        String vCalloutOn = null;
        String vCalloutAccentbar = null;
        String vCalloutTextborder = null;
        String vCalloutMinusx = null;
        String vCalloutMinusy = null;
        String vCalloutDropauto = null;
        String vCalloutLengthspecified = null;
        for (int i = 0; i < propList.getCount(); i++) {
            int id = propList.getAttrId(i);
            Object value = propList.getValue(i);
            // Property ids are grouped in blocks of 64
            switch (id & ~0x3f) {
                case 64:
                    controlWriter.setProperty(id, value);
                    break;
                case 192:
                    shapeLineWriter.setProperty(id, value);
                    break;
                case 256:
                    imageWriter.setProperty(id, value);
                    break;
                case 320:
                    positionWriter.setProperty(id, value);
                    break;
                case 384:
                    fillWriter.setProperty(id, value);
                    break;
                case 448:
                    // Id 507 lies in the line block but is handed to the position writer.
                    if (id == 507) {
                        positionWriter.setProperty(id, value);
                    } else {
                        lineWriter.setProperty(id, value);
                    }
                    break;
                case 512:
                    // Each non-Boolean value, and each true Boolean, counts towards
                    // shapeAttrWriter.count.
                    if (!(value instanceof Boolean) || (Boolean) value) {
                        shapeAttrWriter.count++;
                    }

                    switch (id) {
                        case 512:
                            shapeAttrWriter.kind = ValueMaps.shapeAttrKinds.getName((Integer) value, "");
                            break;
                        case 513:
                            shapeAttrWriter.allowInCell = shapeAttrWriter.colorResolver.resolve((ColorValue) value);
                            break;
                        case 514:
                            shapeAttrWriter.arrowStyle = shapeAttrWriter.colorResolver.resolve((ColorValue) value);
                            break;
                        case 516:
                            shapeAttrWriter.arrowLen = MathUtils.asText(value);
                            break;
                        case 517:
                            shapeAttrWriter.arrowSize = MathUtils.asIntText((Integer) value);
                            break;
                        case 518:
                            shapeAttrWriter.arcSize = MathUtils.asIntText((Integer) value);
                            break;
                        case 519:
                            shapeAttrWriter.allowOverlap = MathUtils.asIntText((Integer) value);
                            break;
                        case 520:
                            shapeAttrWriter.addCoordOrigin = MathUtils.asIntText((Integer) value);
                            break;
                        case 521:
                            shapeAttrWriter.addFillColor = MathUtils.asText(value);
                            break;
                        case 522:
                            shapeAttrWriter.addFillFocus = MathUtils.asText(value);
                            break;
                        case 523:
                            shapeAttrWriter.addFillOpacity = MathUtils.asText(value);
                            break;
                        case 524:
                            shapeAttrWriter.addFillOpacity2 = MathUtils.asText(value);
                            break;
                        case 525:
                            shapeAttrWriter.insetPenWidth = MathUtils.asSizeText((Integer) value);
                            break;
                        case 526:
                            shapeAttrWriter.limitHeight = MathUtils.asSizeText((Integer) value);
                            break;
                        case 528:
                            shapeAttrWriter.primaryOption = MathUtils.asText(value);
                            break;
                        case 529:
                            shapeAttrWriter.secondaryOption = MathUtils.asText(value);
                            break;
                        case 574:
                            shapeAttrWriter.primaryFlag = MathUtils.asFlag(value, false);
                            break;
                        case 575:
                            shapeAttrWriter.secondaryFlag = MathUtils.asFlag(value, false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 640:
                case 704:
                    // These flags count when they are false, all others when they are true
                    if (!(value instanceof Boolean) || (id != 703 && id != 763 && id != 765 && id != 766
                            ? ((Boolean) value).booleanValue() : !((Boolean) value).booleanValue())) {
                        shape3dWriter.count++;
                    }
                    switch (id) {
                        case 640:
                            shape3dWriter.extrusionOn = MathUtils.asText(value);
                            break;
                        case 641:
                            shape3dWriter.type3d = MathUtils.asText(value);
                            break;
                        case 642:
                            shape3dWriter.rotationAngle = Integer.toString((Integer) value);
                            break;
                        case 643:
                            shape3dWriter.rotX = MathUtils.asIntText((Integer) value);
                            break;
                        case 644:
                            shape3dWriter.rotY = MathUtils.asIntText((Integer) value);
                            break;
                        case 645:
                            shape3dWriter.rotation = MathUtils.asIntText((Integer) value);
                            break;
                        case 646:
                            shape3dWriter.renderMode = ValueMaps.renderModes.getName((Integer) value, "");
                            break;
                        case 647:
                            shape3dWriter.specularity = shape3dWriter.colorResolver.resolve((ColorValue) value);
                            break;
                        case 700:
                            shape3dWriter.skin = MathUtils.asFlag(value, false);
                            break;
                        case 701:
                            shape3dWriter.metal = MathUtils.asFlag(value, false);
                            break;
                        case 703:
                            shape3dWriter.obscure = MathUtils.asFlag(value, true);
                            break;
                        case 704:
                            shape3dWriter.planeText = MathUtils.asText(value);
                            break;
                        case 705:
                            shape3dWriter.edgeText = MathUtils.asText(value);
                            break;
                        case 706:
                            shape3dWriter.depthValue = Integer.toString((Integer) value);
                            break;
                        case 707:
                            shape3dWriter.originX = Integer.toString((Integer) value);
                            break;
                        case 708:
                            shape3dWriter.originY = Integer.toString((Integer) value);
                            break;
                        case 709:
                            shape3dWriter.lockrotationcenter = MathUtils.asText(value);
                            break;
                        case 710:
                            shape3dWriter.rotationAngle2 = MathUtils.asText(value);
                            break;
                        case 711:
                            shape3dWriter.colormode = MathUtils.asText(value);
                            break;
                        case 712:
                            shape3dWriter.rotationAxisX = MathUtils.asTwips((Integer) value);
                            break;
                        case 713:
                            shape3dWriter.rotationAxisY = ValueMaps.axisKinds.getName((Integer) value, "");
                            break;
                        case 714:
                            shape3dWriter.rotationAxisZ = MathUtils.asText(value);
                            break;
                        case 715:
                            shape3dWriter.rotationAng = MathUtils.asTwips((Integer) value);
                            break;
                        case 716:
                            shape3dWriter.rotationAngle3 = MathUtils.asTwips((Integer) value);
                            break;
                        case 717:
                            shape3dWriter.backDepth = MathUtils.asTwips((Integer) value);
                            break;
                        case 718:
                            shape3dWriter.skewText = MathUtils.asText(value);
                            break;
                        case 719:
                            shape3dWriter.lightText = MathUtils.asText(value);
                            break;
                        case 720:
                            shape3dWriter.contour = MathUtils.asText(value);
                            break;
                        case 721:
                            shape3dWriter.xPos = MathUtils.asFixedPointText((Integer) value);
                            break;
                        case 722:
                            shape3dWriter.facetText = MathUtils.asText(value);
                            break;
                        case 723:
                            shape3dWriter.lightLevelX = Integer.toString((Integer) value);
                            break;
                        case 724:
                            shape3dWriter.lightLevelY = Integer.toString((Integer) value);
                            break;
                        case 725:
                            shape3dWriter.lightLevelZ = Integer.toString((Integer) value);
                            break;
                        case 726:
                            shape3dWriter.secondLightText = MathUtils.asText(value);
                            break;
                        case 727:
                            shape3dWriter.secondLightX = Integer.toString((Integer) value);
                            break;
                        case 728:
                            shape3dWriter.secondLightY = Integer.toString((Integer) value);
                            break;
                        case 729:
                            shape3dWriter.yShrink = Integer.toString((Integer) value);
                            break;
                        case 730:
                            shape3dWriter.xScale = MathUtils.asText(value);
                            break;
                        case 763:
                            shape3dWriter.chromakey = MathUtils.asFlag(value, true);
                            break;
                        case 764:
                            shape3dWriter.blur = MathUtils.asFlag(value, false);
                            break;
                        case 765:
                            if (!((Boolean) value)) {
                                shape3dWriter.view = "perspective";
                            }
                            break;
                        case 766:
                            shape3dWriter.originVisible = MathUtils.asFlag(value, true);
                            break;
                        case 767:
                            shape3dWriter.autoRotationCenter = MathUtils.asFlag(value, false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 832:
                    // Callout properties count the same way, except 889 and 891, which count when
                    // false. A positive calloutCount later writes o:callout.
                    if (!(value instanceof Boolean) || (id != 889 && id != 891 ? ((Boolean) value).booleanValue()
                            : !((Boolean) value).booleanValue())) {
                        calloutCount++;
                    }
                    switch (id) {
                        case 832:
                            vCalloutType = ValueMaps.calloutTypes.getName((Integer) value, "");
                            break;
                        case 833:
                            vCalloutGap = MathUtils.asIntText((Integer) value);
                            break;
                        case 834:
                            vCalloutAngle = ValueMaps.calloutAngles.getName((Integer) value, "");
                            break;
                        case 835:
                            vCalloutDrop = ValueMaps.calloutDrops.getName((Integer) value, "");
                            break;
                        case 836:
                            vCalloutDistance = MathUtils.asIntText((Integer) value);
                            break;
                        case 837:
                            vCalloutLength = MathUtils.asTwips((Integer) value);
                            break;
                        case 889:
                            vCalloutOn = MathUtils.asFlag(value, true);
                            break;
                        case 890:
                            vCalloutAccentbar = MathUtils.asFlag(value, false);
                            break;
                        case 891:
                            vCalloutTextborder = MathUtils.asFlag(value, true);
                            break;
                        case 892:
                            vCalloutMinusx = MathUtils.asFlag(value, false);
                            break;
                        case 893:
                            vCalloutMinusy = MathUtils.asFlag(value, false);
                            break;
                        case 894:
                            vCalloutDropauto = MathUtils.asFlag(value, false);
                            break;
                        case 895:
                            vCalloutLengthspecified = MathUtils.asFlag(value, false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 1280:
                    // Every object-data id adds to the count except 1280, which is incremented and
                    // then taken back.
                    objectDataWriter.count++;
                    switch (id) {
                        case 1280:
                            objectDataWriter.objType = ValueMaps.editAsValues.getName((Integer) value, "");
                            objectDataWriter.count--;
                            break;
                        case 1281:
                            objectDataWriter.objectSPID = Integer.toString((Integer) value);
                            break;
                        case 1340:
                            objectDataWriter.linkText = MathUtils.asOleText(value);
                            break;
                        case 1341:
                            objectDataWriter.linkOptions = MathUtils.asOleText(value);
                            break;
                        case 1284:
                            objectDataWriter.lineFlags = (IntTriple[]) value;
                            break;
                        case 1285:
                            objectDataWriter.bitmap = Integer.toString((Integer) value);
                            break;
                        case 1286:
                            objectDataWriter.label = Integer.toString((Integer) value);
                            break;
                        case 1287:
                            objectDataWriter.line = Integer.toString((Integer) value);
                            break;
                        case 1288: {
                            // Comma-separated list of the values
                            int[] numbers = (int[]) value;
                            // [1, 2, 3] gives "1,2,3": a comma follows each number and the last
                            // one is removed. An empty array gives an empty string.
                            StringBuilder builder = new StringBuilder();
                            for (int k = 0; k < numbers.length; k++) {
                                String number = Integer.toString(numbers[k]);
                                if (number != null) {
                                    builder.append(number);
                                }
                                builder.append(',');
                            }
                            if (builder.length() > 0) {
                                builder.setLength(builder.length() - 1);
                            }
                            objectDataWriter.bitmapTwips = builder.toString();
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    switch (id) {
                        case 133:
                            props.put(id, ValueMaps.wrapStyles.getName((Integer) value, ""), false);
                            break;
                        case 135:
                            props.put(id, ValueMaps.textAnchors.getName((Integer) value, ""), false);
                            break;
                        case 190:
                            // Property 190 is stored as "t" only when true, and it later becomes
                            // mso-fit-shape-to-text.
                            if ((Boolean) value) {
                                props.set(id, "t");
                            }
                            break;
                        case 828:
                            controlWriter.setProperty(id, value);
                            break;
                        case 916: {
                            // Property 916 is stored only when not 0 and becomes o:hralign.
                            int intValue = (Integer) value;
                            if (intValue != 0) {
                                props.set(id, ValueMaps.horizontalAlignText(intValue));
                            }
                            break;
                        }
                        case 4096:
                            props.set(id, ValueMaps.flipText((Integer) value));
                            break;
                        case 777:
                            dgmLayout = Integer.toString((Integer) value);
                            break;
                        case 778:
                            dgmNodeKind = Integer.toString((Integer) value);
                            break;
                        case 4110:
                            fillWriter.setProperty(id, value);
                            break;
                        case 4111:
                            lineWriter.setProperty(id, value);
                            break;
                        case 771:
                            props.put(id, ValueMaps.connectorTypes.getName((Integer) value, ""), false);
                            break;
                        case 772:
                        case 773:
                        case 774:
                            props.put(id, ValueMaps.blackWhiteModes.getName((Integer) value, ""), false);
                            break;
                        case 900:
                        case 901:
                        case 902:
                        case 903:
                            // Wrap distances are stored in units of 1/12700
                            props.put(id, ((Integer) value).intValue() / 12700.0, false);
                            break;
                        // Positions 911 and 913 are stored only when not 0, and the relative
                        // positions 912 and 914 only when not 2. The omitted values produce no CSS
                        // entry.
                        case 911: {
                            int intValue = (Integer) value;
                            if (intValue != 0) {
                                props.set(id, TextUtils2.horizontalPosition(intValue));
                            }
                            break;
                        }
                        case 912: {
                            int intValue = (Integer) value;
                            if (intValue != 2) {
                                props.set(id, TextUtils2.horizontalRelative(intValue));
                            }
                            break;
                        }
                        case 913: {
                            int intValue = (Integer) value;
                            if (intValue != 0) {
                                props.set(id, TextUtils2.verticalPosition(intValue));
                            }
                            break;
                        }
                        case 914: {
                            int intValue = (Integer) value;
                            if (intValue != 2) {
                                props.set(id, TextUtils2.verticalRelative(intValue));
                            }
                            break;
                        }
                        case 1921:
                        case 1922:
                        case 1923:
                        case 1924:
                        case 1925:
                        case 1926:
                        case 1927:
                        case 1928:
                        case 1980:
                        case 1981:
                        case 1982:
                        case 1983:
                            extensionWriter.setProperty(id, value);
                            break;
                        case 1984:
                        case 1985:
                        case 1986:
                        case 1987:
                            props.put(id, Integer.toString((Integer) value), false);
                            break;
                        case 1988:
                            props.set(id, TextUtils2.widthRelative((Integer) value));
                            break;
                        case 1989:
                            props.set(id, TextUtils2.heightRelative((Integer) value));
                            break;
                        case 4102:
                        case 4103:
                        case 4104:
                            imageWriter.setProperty(id, value);
                            break;
                        default:
                            props.set(id, value);
                            break;
                    }
                    break;
            }
        }

        // When not in extended mode and property 952 is true, only a w:scriptAnchor is written,
        // with language (922, otherwise the name from 920), args and script text. The method then
        // returns without writing the shape.
        if (!context.isExtendedMode() && props.get(952) != null && ((Boolean) props.get(952))) {
            String docType = props.get(922) != null
                    ? app.font.DataLabel.castOrNull(props.get(922), String.class)
                    : ValueMaps.scriptLanguageText(props.get(920));

            xml.writeStartElement("w:scriptAnchor");
            SimpleElementWriter.writeElement(xml, "w:language", docType, false);
            SimpleElementWriter.writeElement(xml, "w:args", app.font.DataLabel.castOrNull(props.get(919), String.class), false);
            SimpleElementWriter.writeElement(xml, "w:scriptText", app.font.DataLabel.castOrNull(props.get(910), String.class), false);
            return;
        }
        // Each shape type template is written only once per document
        if (v7Compat && !context.getWrittenShapeTypes().contains(v7TemplateName)) {
            // The template name is recorded before writing. The template text, when not empty, is
            // written raw between CRLF line breaks.
            context.getWrittenShapeTypes().add(v7TemplateName);

            String templateXml = ShapeTypeTable.getShapeTypeXml(shape.getShapeType());
            if (NameFilter.isNonEmpty(templateXml)) {
                xml.writeRaw("\r\n", false);
                xml.writeRaw(templateXml, false);
                xml.writeRaw("\r\n", false);
            }
        }

        // Embedded image bytes are registered with the context, and a relationship target is set
        // only when the registered key differs from the original one. Without embedded data, a
        // non-empty key becomes a linked target.
        if (imageWriter.imageData != null) {
            imageWriter.imageKey = context.registerImage(imageWriter.getImageBytes());
            if (NameFilter.isNonEmpty(
                    imageWriter.getImageKey()) && !SimilarityMatcher.areEqual(
                    imageWriter.getImageKey(),
                    imageWriter.getOriginalKey())) {
                imageWriter.setTargetId(context.getRelationshipId(imageWriter.getImageKey()));
            }
        } else if (NameFilter.isNonEmpty(imageWriter.getImageKey())) {
            imageWriter.setLinkTargetId(context.getRelationshipId(imageWriter.getImageKey()));
        }

        if (fillWriter.getImageData() != null) {
            fillWriter.setImageId(context.registerImage(fillWriter.getImageData()));
        }
        if (lineWriter.getImageData() != null) {
            lineWriter.setImageId(context.registerImage(lineWriter.getImageData()));
        }

        AttributeSet attrs = new AttributeSet(xml);

        xml.writeStartElement(shapeName);

        // For type 100, the id comes from the name (896), with the generated id kept in o:spid.
        // The join style defaults to miter, and coordsize defaults to the shape's coordinate size.
        // Other types use the name only when names are not ignored or suppressed, and always
        // reference the template in type.
        if (shape.getShapeType() == 100) {
            String name = (String) props.get(896);
            if (NameFilter.isNonEmpty(name)) {
                attrs.add("id", name);
                attrs.add("o:spid", ShapeIds.shapeId(shape));
            } else {
                attrs.add("id", ShapeIds.shapeId(shape));
            }
            if (lineWriter.getJoinStyle() == null) {
                lineWriter.setJoinStyle("miter");
            }
            if (props.get(4127) == null) {
                props.set(4127, shape.getCoordSizeWidth());
            }
            if (props.get(4128) == null) {
                props.set(4128, shape.getCoordSizeHeight());
            }
        } else {
            if (NameFilter.isNonEmpty(
                    (String) props.get(896)) && !context.getDrawingState().ignoreShapeNames
                    && !shape.isNameSuppressed()) {
                attrs.add("id", props.get(896));
                attrs.add("o:spid", ShapeIds.shapeId(shape));
            } else {
                attrs.add("id", ShapeIds.shapeId(shape));
            }
            attrs.add("type", v7TemplateName);
        }

        if (NameFilter.isNonEmpty(objectDataWriter.getEditAs())) {
            attrs.add("editas", objectDataWriter.getEditAs());
        }

        // When only one coordsize part is set, the other is filled from the shape.
        // writeIntPairAttribute needs both parts, so the pair is then written.
        if ((props.get(4127) == null) && (props.get(4128) != null)) {
            props.set(4127, shape.getCoordSizeWidth());
        } else if ((props.get(4127) != null) && (props.get(4128) == null)) {
            props.set(4128, shape.getCoordSizeHeight());
        }

        String title = DrawingShape.buildAltText((String) props.get(4157),
                (String) props.get(897));
        // Hyperlink attributes are left out for inline shapes that carry a field hyperlink.
        if (!(shape.isInline() && shape.hasFieldHyperlink())) {
            attrs.add("href", props.get(898));
            attrs.add("target", props.get(4120));
            attrs.add("title", props.get(909));
        }

        if (NameFilter.isNonEmpty(title)) {
            attrs.add("alt", title);
        }

        if (!background) {
            CssStyleBuilder css = new CssStyleBuilder();
            // A size-only style writes just width and height. Otherwise floating shapes are
            // absolutely positioned; top-level shapes use margin-left and margin-top, and nested
            // ones left and top only when nonzero. Line shapes (type 20) get no position or size
            // here, since their from and to attributes carry it.
            if (shape.usesSizeOnlyStyle()) {
                css.add("width", MathUtils.asLength(shape.getWidth(),
                        shape.isTopLevel()));
                css.add("height", MathUtils
                        .asLength(shape.getHeight(), shape.isTopLevel()));
            } else {
                if (!shape.isInline()) {
                    css.add("position", "absolute");
                }

                String marginPrefix;
                if (shape.isTopLevel()) {
                    marginPrefix = "margin-";
                } else {
                    marginPrefix = "";
                }

                if (shape.getShapeType() != 20) {
                    if (!shape.isInline()) {
                        if (shape.isTopLevel() || (shape.getLeft() != 0.0)) {
                            css.add(marginPrefix + "left", MathUtils
                                    .asLength(shape.getLeft(), shape.isTopLevel()));
                        }
                        if (shape.isTopLevel() || (shape.getTop() != 0.0)) {
                            css.add(marginPrefix + "top", MathUtils
                                    .asLength(shape.getTop(), shape.isTopLevel()));
                        }
                    }
                    css.add("width", MathUtils.asLength(shape.getWidth(),
                            shape.isTopLevel()));
                    css.add("height", MathUtils
                            .asLength(shape.getHeight(), shape.isTopLevel()));
                }
                Object rotationValue = props.get(4);
                if (rotationValue != null) {
                    int rotation2 = (Integer) rotationValue;
                    if (rotation2 != 0) {
                        css.add("rotation", MathUtils.asRotation(rotation2));
                    }
                }
                if (NameFilter.isNonEmpty((String) props.get(4096))) {
                    css.add("flip", (String) props.get(4096));
                }

                if (shape.isTopLevel() && !shape.isInline()) {
                    css.addNumber("z-index", context.getDrawingState().getZIndex(shape));
                }

                // visibility is hidden when 958 is true and visible when false; mso-wrap-edited is
                // "" when 953 is true and "f" when false.
                if (props.get(958) != null) {
                    css.add("visibility",
                            ((Boolean) props.get(958) ? "hidden" : "visible"));
                }
                if (props.get(953) != null) {
                    css.add("mso-wrap-edited",
                            ((Boolean) props.get(953) ? "" : "f"));
                }

                css.add("mso-wrap-distance-left",
                        MathUtils.asDistance(props.get(900), shape.isTopLevel()));
                css.add("mso-wrap-distance-top",
                        MathUtils.asDistance(props.get(901), shape.isTopLevel()));
                css.add("mso-wrap-distance-right",
                        MathUtils.asDistance(props.get(902), shape.isTopLevel()));
                css.add(
                        "mso-wrap-distance-bottom",
                        MathUtils.asDistance(props.get(903),
                                shape.isTopLevel()));
                css.add("mso-position-horizontal",
                        (String) props.get(911));
                css.add("mso-position-horizontal-relative",
                        (String) props.get(912));
                css.add("mso-position-vertical",
                        (String) props.get(913));
                css.add("mso-position-vertical-relative",
                        (String) props.get(914));
                // Percentage positions and sizes are written only in extended mode.
                if (context.isExtendedMode()) {
                    css.add("mso-left-percent", (String) props.get(1986));
                    css.add("mso-top-percent", (String) props.get(1987));
                    css.add("mso-width-percent", (String) props.get(1984));
                    css.add("mso-height-percent", (String) props.get(1985));
                    css.add("mso-width-relative", (String) props.get(1988));
                    css.add("mso-height-relative", (String) props.get(1989));
                }
                css.add("mso-wrap-style", (String) props.get(133));
                css.add("v-text-anchor", (String) props.get(135));
            }
            xml.writeAttribute("style", css.build());
        }

        if (props.get(780) != null) {
            String mmlString = Platform.getInstance().decode((byte[]) props.get(780));
            xml.writeAttribute("equationxml", mmlString);
        }

        xml.writeAttribute("w:themeColor",
                props.get(4147));
        xml.writeAttribute("w:themeShade",
                props.get(4148));
        xml.writeAttribute("w:themeTint",
                props.get(4149));

        xml.writeAttribute("o:bwmode", props.get(772));
        xml.writeAttribute("o:bwpure", props.get(773));
        xml.writeAttribute("o:bwnormal", props.get(774));

        if (!background) {
            attrs.add("o:oleicon", props.get(826));
        }
        // Inline shapes carry their four border colors as attributes; the matching w10 border
        // elements are written further down for any shape.
        if (shape.isInline() && shape.isOleObject()) {
            xml.writeAttribute("o:ole", "");
        }
        if (shape.isInline()) {
            xml.writeAttribute("o:bordertopcolor", MathUtils.asColor(
                    (LineProps) props.get(4106), context));
            xml.writeAttribute("o:borderleftcolor", MathUtils.asColor(
                    (LineProps) props.get(4107), context));
            xml.writeAttribute("o:borderbottomcolor", MathUtils.asColor(
                    (LineProps) props.get(4108), context));
            xml.writeAttribute("o:borderrightcolor", MathUtils.asColor(
                    (LineProps) props.get(4109), context));
        }
        if (shape.getShapeType() == 20) {
            writeLineEndpoints(shape, attrs);
        }

        if (shape.getShapeType() == 2) {
            attrs.add("arcsize", MathUtils.asArcSize(getScale(shape)));
        }

        // coordorigin and coordsize are each written only when both of their parts are present.
        writeIntPairAttribute(xml, props, 4125, 4126,
                "coordorigin");
        writeIntPairAttribute(xml, props, 4127, 4128,
                "coordsize");

        attrs.addUnlessDefault("o:allowincell", props.get(944), Boolean.TRUE);
        attrs.addUnlessDefault("o:allowoverlap", props.get(950), Boolean.TRUE);

        if (shape.getShapeType() == 100) {
            attrs.add("o:spt", "100");
        }
        if (dgmLayout != null) {
            xml.writeAttribute("o:dgmlayout", dgmLayout);
        }
        if (dgmNodeKind != null) {
            xml.writeAttribute("o:dgmnodekind", dgmNodeKind);
        }

        attrs.add("o:connectortype", props.get(771));
        positionWriter.writeAttributes();
        positionWriter.writeExtraAttributes();
        attrs.add("o:preferrelative", props.get(827));
        attrs.add("o:button", props.get(956));

        attrs.add("o:hrpct", props.get(915));
        attrs.add("o:hralign", props.get(916));
        attrs.add("o:hrstd", props.get(946));
        attrs.add("o:hrnoshade", props.get(947));
        attrs.add("o:hr", props.get(948));
        attrs.add("o:bullet", props.get(945));

        ConnectorPoint[] conPoints = (ConnectorPoint[]) props.get(899);
        writeWrapCoords(xml, conPoints);

        // Fill and line attributes go onto the element before any child element is written. A
        // background element takes no line attributes and no controls.
        fillWriter.writeAttributes();
        if (!background) {
            lineWriter.writeAttributes();
        }
        fillWriter.writeElement();
        lineWriter.writeElement();
        imageWriter.write();
        shapeAttrWriter.write();
        shape3dWriter.write();

        // Formulas, path, shape line and handles are written only for v:shape and v:rect elements.
        if ("v:shape".equals(shapeName) || "v:rect".equals(shapeName)) {
            positionWriter.writeFormulas();
            positionWriter.writePath();
            shapeLineWriter.writeElement();
            positionWriter.writeHandles();
        }
        if (!background) {
            controlWriter.write();
        }

        if (shape.getInkData() != null) {
            xml.writeStartElement("o:ink");
            xml.writeArrayAttribute("i", shape.getInkData());
            attrs.add("annotation", shape.getInkAnnotation());
            xml.writeEndElement(false);
        }

        extensionWriter.write();
        objectDataWriter.write();

        if (calloutCount > 0) {
            xml.writeStartElement("o:callout");
            xml.writeAttribute("v:ext", "edit");
            xml.writeAttribute("type", vCalloutType);
            xml.writeAttribute("gap", vCalloutGap);
            xml.writeAttribute("angle", vCalloutAngle);
            xml.writeAttribute("drop", vCalloutDrop);
            xml.writeAttribute("distance", vCalloutDistance);
            xml.writeAttribute("length", vCalloutLength);
            xml.writeAttribute("on", vCalloutOn);
            xml.writeAttribute("accentbar", vCalloutAccentbar);
            xml.writeAttribute("textborder", vCalloutTextborder);
            xml.writeAttribute("minusx", vCalloutMinusx);
            xml.writeAttribute("minusy", vCalloutMinusy);
            xml.writeAttribute("dropauto", vCalloutDropauto);
            xml.writeAttribute("lengthspecified", vCalloutLengthspecified);
            xml.writeEndElement(false);
        }

        writeBorder("w10:bordertop", props.get(4106), xml);
        writeBorder("w10:borderleft", props.get(4107), xml);
        writeBorder("w10:borderbottom", props.get(4108), xml);
        writeBorder("w10:borderright", props.get(4109), xml);

        // A text box is written unless the shape has none, and only when the shape has text or its
        // parent is one of the drawing state's text-box containers.
        boolean useTextbox = context.getDrawingState().textboxContainers.contains(shape.getParentNode());

        if (!shape.hasNoTextbox() && (shape.hasText() || useTextbox)) {
            xml.writeStartElement("v:textbox");

            CssStyleBuilder css = new CssStyleBuilder();
            if (props.containsKey(136)) {
                int val = (Integer) props.get(136);
                // A layout-flow value of 2 writes vertical with bottom-to-top as the alternate;
                // other values go through ValueMaps.layoutFlowText.
                if (val == 2) {
                    css.add("layout-flow", "vertical");
                    css.add("mso-layout-flow-alt", "bottom-to-top");
                } else {
                    css.add("layout-flow", ValueMaps.layoutFlowText(val));
                }
            }
            int nextTextboxId = shape.getNextTextboxId();
            // mso-next-textbox links to the next shape in the chain by #name, or by #id when that
            // shape has no name or names are ignored.
            if (nextTextboxId != 0) {
                DrawingShape shape2 = context.getDrawingState().shapesById.findById(nextTextboxId);
                css.add("mso-next-textbox",
                        (NameFilter.isNonEmpty(shape2.getName()) && !context.getDrawingState().ignoreShapeNames
                                ? SimilarityMatcher.format("#{0}", shape2.getName())
                                : SimilarityMatcher.format(
                                "#{0}", ShapeIds
                                        .shapeId(shape2))));
            }
            css.add("mso-fit-shape-to-text", (String) props.get(190));
            attrs.add("style", css.build());
            attrs.add("inset", MathUtils.insetValue(props));

            xml.writeStartElement("w:txbxContent");
            // An empty text box still needs its content elements closed
            if (!shape.hasText() && useTextbox) {
                xml.writeEndElement(false);
                xml.writeEndElement(false);
            }
        }
    }


  /**
   * Writes DrawingML markup for shapes, text, charts and diagrams.
   */
    public static void writeDataLabelSettings(String prefix, ChartElements labels,
        WriteContext context, boolean isChartEx, boolean compact)
    {
        // Writes the shared data-label settings in schema order. The non-extended form writes idx,
        // delete, layout, text (unless compact), numFmt, spPr, txPr, dLblPos and the show flags
        // (unless compact), separator, showLeaderLines, leaderLines and extensions. The extended
        // form writes numFmt, spPr and txPr, then a visibility element when one flag is set. That
        // element carries the resolved seriesName, categoryName and value flags. Separator and
        // extensions follow.
        if (!isChartEx)
        {
            writeElement(prefix, labels, 3, context, isChartEx);
            writeElement(prefix, labels, 1, context, isChartEx);
            writeElement(prefix, labels, 4, context, isChartEx);
            if (!compact)
            {
                writeElement(prefix, labels, 16, context, isChartEx);
            }
        }
        writeElement(prefix, labels, 5, context, isChartEx);
        writeElement(prefix, labels, 15, context, isChartEx);
        writeElement(prefix, labels, 17, context, isChartEx);
        if (isChartEx)
        {
            Object seriesName = labels.getResolved(11);
            Object categoryName = labels.getResolved(8);
            Object value = labels.getResolved(12);
            if (seriesName != null || categoryName != null || value != null)
            {
                context.writer.writeAttributes(SimilarityMatcher.format("{0}:visibility", prefix),
                    "seriesName", seriesName, "categoryName", categoryName, "value", value);
            }
        }
        else if (!compact)
        {
            writeElement(prefix, labels, 2, context, isChartEx);
            writeElement(prefix, labels, 9, context, isChartEx);
            writeElement(prefix, labels, 12, context, isChartEx);
            writeElement(prefix, labels, 8, context, isChartEx);
            writeElement(prefix, labels, 11, context, isChartEx);
            writeElement(prefix, labels, 10, context, isChartEx);
            writeElement(prefix, labels, 7, context, isChartEx);
        }
        writeElement(prefix, labels, 6, context, isChartEx);
        if (!isChartEx)
        {
            writeElement(prefix, labels, 13, context, isChartEx);
            writeElement(prefix, labels, 18, context, isChartEx);
        }
        writeElement(prefix, labels, 19, context, isChartEx);
    }

    /**
     * Returns a fraction of the cached font height: 0.35 for a compact font and 0.45 otherwise, so
     * a height of 20 gives 7 or 9.
     */
    public static float measureLineHeight(ChartContext chartContext, ChartOptions options)
    {
        float factor = FontMetricsCache.get(chartContext, options).font.compact ? 0.35F : 0.45F;
        return FontMetricsCache.get(chartContext, options).getHeight() * factor;
    }

    /**
     * Writes a:lstStyle with the default paragraph properties and the nine level properties,
     * levelProperties[0] to [8]. writeParagraphProps skips each empty entry, and the array must
     * hold nine entries.
     */
    public static void writeListStyle(ListStyle listStyle, WriteContext context)
    {
        XmlWriter writer = context.writer;
        writer.writeStartElement("a:lstStyle");
        writeParagraphProps("a:defPPr", listStyle.defaultProperties, context);
        writeParagraphProps("a:lvl1pPr", listStyle.levelProperties[0], context);
        writeParagraphProps("a:lvl2pPr", listStyle.levelProperties[1], context);
        writeParagraphProps("a:lvl3pPr", listStyle.levelProperties[2], context);
        writeParagraphProps("a:lvl4pPr", listStyle.levelProperties[3], context);
        writeParagraphProps("a:lvl5pPr", listStyle.levelProperties[4], context);
        writeParagraphProps("a:lvl6pPr", listStyle.levelProperties[5], context);
        writeParagraphProps("a:lvl7pPr", listStyle.levelProperties[6], context);
        writeParagraphProps("a:lvl8pPr", listStyle.levelProperties[7], context);
        writeParagraphProps("a:lvl9pPr", listStyle.levelProperties[8], context);
        writer.writeEndElement(false);
    }

    /**
     * Writes a number attribute. A null or unset value writes nothing, isSet true writes "auto",
     * and otherwise the number is written. Unlike writeAutoOrValue, "auto" here is decided by the
     * flag, not by NaN.
     */
    public static void writeAutoAttribute(String name, AutoValue value, XmlWriter writer)
    {
        if (value != null && !value.isUnset)
        {
            if (value.isSet())
            {
                writer.writeAttribute(name, "auto");
                return;
            }
            writer.writeDoubleAttr(name, value.value);
        }
    }

    /**
     * Returns a frame's vertical padding: the larger of top plus bottom padding and the average of
     * the side-1 and side-2 border widths, less the frame's offset when inner. Padding of 10 + 10
     * with borders of 30 and 50 gives max(20, 40) = 40, and an inner offset of 5 gives 35. An
     * empty layout gives 0.
     */
    public static int getVerticalPadding(FrameLayout layout, boolean inner)
    {
        if (layout.isEmpty())
        {
            return 0;
        }
        Padding padding = layout.padding;
        int sum = ((PaddingBox) padding).top + ((PaddingBox) padding).bottom;
        int first = getBorderSpacing(layout, 1);
        return Math.max(sum, (getBorderSpacing(layout, 2) + first) / 2) - getOffset(layout, inner);
    }

    // The width of a frame's border on a side, as getStyleValueAt reads a box's sides; 0 without one.
    public static int getBorderSpacing(FrameLayout layout, int side)
    {
        BoxBorders borders = layout.borders;
        return borders == null || borders.sides[side] == null ? 0 : borders.sides[side].getWidth();
    }

    // The offset the padding is measured from: the frame's own when measuring inside it, else 0.
    public static int getOffset(FrameLayout layout, boolean inner)
    {
        return inner ? layout.offset : 0;
    }

    /**
     * Writes a shape's style with the prefix for its node type: "a" for 0 and 1, "pic" for 2 and
     * "wps" for 8. Any other type throws.
     */
    public static void writeDmlNode(DmlShape node, WriteContext context)
    {
        int type = node.getNodeType();
        String prefix;
        if (type != 0 && type != 1)
        {
            if (type != 2)
            {
                if (type != 8)
                {
                    throw new IllegalArgumentException("Unexpected Dml node type.");
                }
                prefix = "wps";
            }
            else
            {
                prefix = "pic";
            }
        }
        else
        {
            prefix = "a";
        }
        writeShapeStyle(prefix, node.style, context);
    }

    /**
     * Writes the cNv*Pr element for the holder type: 0 connector, 1 graphic frame, 2 group, 3
     * picture, 4 shape, 5 content part; any other type throws. Each writes its locks and
     * extensions. Connectors add their start and end connections, shapes the txBox flag, and
     * content parts isComment.
     */
    public static void writeNonVisualShapeProperties(String prefix, WriteContext context, DmlShape shape)
    {
        NonVisualPropertiesHolder holder = shape.nonVisualProperties.holder;
        int holderType = holder.getHolderType();
        if (holderType != 0)
        {
            if (holderType != 1)
            {
                if (holderType != 2)
                {
                    if (holderType != 3)
                    {
                        if (holderType != 4)
                        {
                            if (holderType != 5)
                            {
                                throw new IllegalArgumentException("Unexpected non-visual properties holder.");
                            }
                            ContentPartProperties contentPart = (ContentPartProperties) holder;
                            XmlWriter writer = context.writer;
                            writer.writeStartElement(SimilarityMatcher.format("{0}:cNvContentPartPr", prefix));
                            writeLocks(contentPart, context);
                            boolean isComment = contentPart.isComment;
                            // isComment is written only when it is false, as "0".
                            if (!isComment)
                            {
                                writer.writeAttribute("isComment", isComment ? "1" : "0");
                            }
                            writer.writeEndElement(false);
                            return;
                        }
                        ShapeNonVisualProperties shapeProperties = (ShapeNonVisualProperties) holder;
                        XmlWriter writer = context.writer;
                        writer.writeStartElement(SimilarityMatcher.format("{0}:cNvSpPr", prefix));
                        writer.writeBoolAttr("txBox", shapeProperties.isTextBox);
                        writeLocks(shapeProperties, context);
                        ExtensionWriter.writeExtensions((KeyedList) shapeProperties.extensions, context);
                        writer.writeEndElement(false);
                        return;
                    }
                    PictureNonVisualProperties pictureProperties = (PictureNonVisualProperties) holder;
                    XmlWriter writer = context.writer;
                    writer.writeStartElement(SimilarityMatcher.format("{0}:cNvPicPr", prefix));
                    writeLocks(pictureProperties, context);
                    ExtensionWriter.writeExtensions((KeyedList) pictureProperties.extensions, context);
                    writer.writeEndElement(false);
                    return;
                }
                GroupShapeNonVisualProperties groupProperties = (GroupShapeNonVisualProperties) holder;
                XmlWriter writer = context.writer;
                writer.writeStartElement(SimilarityMatcher.format("{0}:cNvGrpSpPr", prefix));
                writeLocks(groupProperties, context);
                ExtensionWriter.writeExtensions((KeyedList) groupProperties.extensions, context);
                writer.writeEndElement(false);
                return;
            }
            FrameShape frame;
            String elementName;
            // A type-12 node that is not a graphic frame writes cNvFrPr instead of
            // cNvGraphicFramePr.
            if (shape.getNodeType() == 12 && !(frame = (FrameShape) shape).isGraphicFrame(frame))
            {
                elementName = "cNvFrPr";
            }
            else
            {
                elementName = "cNvGraphicFramePr";
            }
            GraphicFrameNonVisualProperties frameProperties = (GraphicFrameNonVisualProperties) holder;
            XmlWriter writer = context.writer;
            writer.writeStartElement(SimilarityMatcher.format("{0}:{1}", prefix, elementName));
            writeLocks(frameProperties, context);
            ExtensionWriter.writeExtensions((KeyedList) frameProperties.extensions, context);
            writer.writeEndElement(false);
            return;
        }
        ConnectorNonVisualProperties connector = (ConnectorNonVisualProperties) holder;
        XmlWriter writer = context.writer;
        // Connectors use cNvCnPr when the version is 2 and cNvCxnSpPr otherwise; the wps prefix
        // always gets wps:cNvCnPr.
        String elementName = context.getVersion() == 2 ? "cNvCnPr" : "cNvCxnSpPr";
        writer.writeStartElement("wps".equals(prefix) ? "wps:cNvCnPr" : SimilarityMatcher.format("{0}:{1}", prefix, elementName));
        writeLocks(connector, context);
        ExtensionWriter.writeExtensions((KeyedList) connector.extensions, context);
        ConnectionReference start = connector.startConnection;
        if (start != null)
        {
            writer.writeStartElement("a:stCxn");
            writer.writeIntAttr("id", start.shapeId);
            writer.writeIntAttr("idx", start.siteIndex);
            writer.writeEndElement(false);
        }
        ConnectionReference end = connector.endConnection;
        if (end != null)
        {
            writer.writeStartElement("a:endCxn");
            writer.writeIntAttr("id", end.shapeId);
            writer.writeIntAttr("idx", end.siteIndex);
            writer.writeEndElement(false);
        }
        writer.writeEndElement(false);
    }

    /**
     * Builds a series symbol with an optional line across the symbol box and an optional marker.
     * The line counts towards the width only when it shows something: a stroke of nonzero width
     * with a non-empty brush, or a non-empty fill brush. Otherwise drawLine turns false, though
     * the line stays in the group. The marker sits at the line's center, or, with no line, at the
     * center of a square as tall as the symbol. The result has kind 1.
     */
    public static ShapeResult createLegendSymbol(boolean drawLine, boolean drawMarker, int index,
        SeriesStyle format, float lineLength, double size, ChartOptions options)
    {
        SymbolSize symbolSize = LegendSymbolRenderer.measureLine(format.getShapeProperties().getGeometry(), lineLength);
        ShapeGroup group = new ShapeGroup();
        if (drawLine)
        {
            DrawItem line = LegendSymbolRenderer.renderLine(format.getShapeProperties().getGeometry(), format.getShapeProperties().effects, symbolSize,
                size, options.colors.getLineColors(), index);
            LineStyle stroke = line.lineStyle;
            boolean noLine = false;
            int empty;
            if (stroke != null && !NumberUtil.isZero(stroke.width))
            {
                empty = 0;
            }
            else
            {
                empty = 1;
            }
            if (empty == 0)
            {
                Brush paint = line.lineStyle.brush;
                if (paint != null && !paint.isEmpty())
                {
                    empty = 0;
                }
                else
                {
                    empty = 1;
                }
            }
            if (empty != 0)
            {
                Brush fill = line.brush;
                if (fill != null && !fill.isEmpty())
                {
                    empty = 0;
                }
                else
                {
                    empty = 1;
                }
            }
            // A line with nothing visible leaves the symbol to the marker alone.
            drawLine = empty == 0 ? drawLine : noLine;
            group.add(line);
        }
        if (drawMarker)
        {
            float halfHeight = symbolSize.height / 2.0F;
            long center = drawLine ? UnitConverter.pack(symbolSize.width / 2.0F, halfHeight)
                : UnitConverter.pack(halfHeight, halfHeight);
            SeriesMarker marker = format.getMarker();
            // The marker size is the smaller of its stored size (attribute 1) and 60% of size
            // truncated to an int, so 7 with a size of 10 gives 6. A result of 0 draws no marker.
            float markerSize = Math.min(((Integer) marker.markers.store.get(1)).intValue(), (int) (0.6 * size));
            DrawItem markerShape;
            if (NumberUtil.isZero(markerSize))
            {
                markerShape = null;
            }
            else
            {
                ParagraphProps outline = LegendSymbolRenderer.resolveOutline(((LeaderLineList) marker.markers.store.get(2)).getGeometry(),
                    options.colors.getShapeColors(), index, size);
                // The marker is copied only when resolveOutline returned a different outline, so
                // the series format keeps its own.
                if (outline != ((LeaderLineList) marker.markers.store.get(2)).getGeometry())
                {
                    marker = format.getMarker().copy();
                    ((LeaderLineList) marker.markers.store.get(2)).geometry = outline;
                }
                markerShape = MarkerRenderer.render(center, marker, index, markerSize, options);
            }
            if (markerShape != null)
            {
                group.add(markerShape);
            }
        }
        float width = drawLine ? symbolSize.width : symbolSize.height;
        return new ShapeResult(group, width, symbolSize.height, 1);
    }

    /**
     * Writes an a:p with paragraph properties, the runs and, when not empty, the end-of-paragraph
     * run properties.
     */
    public static void writeParagraph(Layout2 paragraph, WriteContext context)
    {
        XmlWriter writer = context.writer;
        writer.writeStartElement("a:p");
        writeParagraphProps("a:pPr", paragraph.getStyle(), context);
        writeRuns("a", paragraph.items, context);
        if (!paragraph.getEndRunProperties().isEmpty())
        {
            writeRunProperties("a:endParaRPr", paragraph.getEndRunProperties(), context);
        }
        writer.writeEndElement(false);
    }

    /**
     * Writes a string into a fixed-size field of byteLength bytes: a 16-bit character count, count
     * × 2 bytes of the encoded text, then zero padding. At most byteLength / 2 - 1 characters fit,
     * so byteLength 64 allows 31. "abc" then writes 2 + 6 + 56 = 64 bytes.
     */
    public static void writeFixedLengthString(String text, TableStream writer, int byteLength)
    {
        int maxChars = byteLength / 2 - 1;
        int count = Math.min(text.length(), maxChars);
        writer.writeShort((short) count);
        byte[] bytes = Platform.getInstance().encode(text);
        int written = count * 2;
        writer.write(bytes, 0, written);
        // The rest of the fixed-size field is filled with zeros.
        int padding = byteLength - written - 2;
        byte[] zeros = new byte[padding];
        ((ByteStream) writer.output).writeBytes(zeros, 0, padding);
    }

    /**
     * Writes the part every series shares: idx and order in the non-extended form only, then the
     * text and shape properties of the series format.
     */
    public static void writeSeriesCommon(SeriesData series, WriteContext context, boolean isChartEx)
    {
        XmlWriter writer = context.writer;
        if (!isChartEx)
        {
            writer.writeAttributes(prefixName("idx", isChartEx), "val", series.index);
            writer.writeAttributes(prefixName("order", isChartEx), "val", series.order);
        }
        writeSeriesText(series.text, context, isChartEx);
        writeShapeProperties(series.getFormat().getShapeProperties(), context, isChartEx, null);
    }

    /**
     * Creates the first part of the pattern that does not exist yet ("/word/diagrams/data{0}.xml"
     * gives data1.xml, then data2.xml, ...) with the content type, and relates the main document
     * part to it with relationType; idHolder receives the relationship id. Returns a writer into
     * the part.
     */
    public static XmlWriter createPart(WriteContext context, String relationType, String contentType, String pattern,
        StreamWrapper<String> idHolder)
    {
        int number = 1;
        while (context.parts.containsKey(SimilarityMatcher.format(pattern, number)))
        {
            number++;
        }
        // Numbering starts at 1 and takes the first free number, so with data1 already present,
        // data2 is used. The leading "/word/" is removed to form the part name.
        String partName = SimilarityMatcher.format(pattern, number).substring("/word/".length());
        XmlWriter writer = context.createPart(partName, contentType, relationType);
        ArrayList<RelationshipStore.Relationship> relationships = context.relationships.items;
        // The relationship id is read from the last relationship in the context, so it must be the
        // one added by the createPart call just made.
        idHolder.object = relationships.get(relationships.size() - 1).id;
        return writer;
    }

    /**
     * Writes a dgm:relIds element and the diagram parts it points to: drawing (only when the data
     * has one), data, layout, quick style and colors. Each part is created by createPart and
     * written by pushing its writer onto the context, then popping it. The four relationship ids
     * are added to dgm:relIds at the end. Nothing else is written to this writer in between, so
     * they still land on its start tag. Version 2 selects the strict namespace URIs.
     */
    public static void writeDiagram(DmlShape shape, WriteContext context)
    {
        XmlWriter writer = context.writer;
        boolean strict;
        if (context.getVersion() == 2)
        {
            strict = true;
        }
        else
        {
            strict = false;
        }
        writer.writeStartElement("dgm:relIds");
        writer.writeAttribute("xmlns:dgm", Namespaces.getUri(8, strict));
        writer.writeAttribute("xmlns:r", Namespaces.getUri(0, strict));
        DiagramShape diagram = (DiagramShape) shape;
        DiagramData data = diagram.data;
        ShapeTree drawing = data.drawing;
        String drawingId = null;
        if (drawing != null)
        {
            boolean drawingStrict = context.getVersion() == 2;
            StreamWrapper<String> drawingIdHolder = new StreamWrapper<>((Object) null);
            XmlWriter drawingPart = createPart(context, RelationshipTypes.get(40, drawingStrict),
                "application/vnd.ms-office.drawingml.diagramDrawing+xml",
                "/word/diagrams/drawing{0}.xml", drawingIdHolder);
            drawingId = drawingIdHolder.object;
            context.pushWriter(drawingPart);
            XmlWriter drawingWriter = context.writer;
            boolean drawingNamespacesStrict;
            if (context.getVersion() == 2)
            {
                drawingNamespacesStrict = true;
            }
            else
            {
                drawingNamespacesStrict = false;
            }
            ((XmlOutput) drawingWriter.output).writeStandalone("\"yes\"");
            drawingWriter.writeStartElement("dsp:drawing");
            drawingWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, drawingNamespacesStrict));
            drawingWriter.writeAttribute("xmlns:dsp", Namespaces.getUri(24, drawingNamespacesStrict));
            drawingWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, drawingNamespacesStrict));
            DiagramDataWriter.writeShapeTree("dsp:spTree", drawing, context);
            drawingWriter.writeEndDocument();
            context.popWriter();
        }

        boolean dataStrict = context.getVersion() == 2;
        StreamWrapper<String> dataIdHolder = new StreamWrapper<>((Object) null);
        XmlWriter dataPart = createPart(context, RelationshipTypes.get(25, dataStrict),
            "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml",
            "/word/diagrams/data{0}.xml", dataIdHolder);
        String dataId = dataIdHolder.object;
        context.pushWriter(dataPart);
        XmlWriter dataWriter = context.writer;
        boolean dataNamespacesStrict;
        if (context.getVersion() == 2)
        {
            dataNamespacesStrict = true;
        }
        else
        {
            dataNamespacesStrict = false;
        }
        ((XmlOutput) dataWriter.output).writeStandalone("\"yes\"");
        dataWriter.writeStartElement("dgm:dataModel");
        dataWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, dataNamespacesStrict));
        dataWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, dataNamespacesStrict));
        DiagramDataWriter.writePointList(data.points, context);
        DiagramDataWriter.writeConnectionList(data.connections, context);
        DiagramDataWriter.writeBackground(data.background, context);
        DiagramDataWriter.writeWhole(data.whole, context);
        // The drawing part is written before the data part so its relationship id can be stored in
        // the data's diagram extension. This happens when the data uses that extension and the id
        // has text.
        if (data.usesDrawingExtension() && NameFilter.hasText(drawingId))
        {
            DiagramDataExtension extension = (DiagramDataExtension) ((KeyedList) data.extensions)
                .lookup("http://schemas.microsoft.com/office/drawing/2008/diagram");
            if (extension != null)
            {
                extension.relationshipId = drawingId;
            }
        }
        ExtensionWriter.writeExtensions("dgm", null, (KeyedList) data.extensions, context);
        dataWriter.writeEndDocument();
        context.popWriter();

        DiagramLayout layout = diagram.layout;
        boolean layoutStrict = context.getVersion() == 2;
        StreamWrapper<String> layoutIdHolder = new StreamWrapper<>((Object) null);
        XmlWriter layoutPart = createPart(context, RelationshipTypes.get(26, layoutStrict),
            "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml",
            "/word/diagrams/layout{0}.xml", layoutIdHolder);
        String layoutId = layoutIdHolder.object;
        context.pushWriter(layoutPart);
        XmlWriter layoutWriter = context.writer;
        boolean layoutNamespacesStrict;
        if (context.getVersion() == 2)
        {
            layoutNamespacesStrict = true;
        }
        else
        {
            layoutNamespacesStrict = false;
        }
        ((XmlOutput) layoutWriter.output).writeStandalone("\"yes\"");
        layoutWriter.writeStartElement("dgm:layoutDef");
        layoutWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, layoutNamespacesStrict));
        layoutWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, layoutNamespacesStrict));
        layoutWriter.writeAttribute("uniqueId", layout.uniqueId);
        layoutWriter.writeAttribute("minVer", layout.minVersion);
        layoutWriter.writeAttribute("defStyle", layout.defaultStyle);
        writeLangValues("dgm:title", layout.titles, context);
        writeLangValues("dgm:desc", layout.descriptions, context);
        writeCategories(layout.categories, context);
        DiagramDataWriter.writeSampleData("dgm:sampData", layout.sampleData, context);
        DiagramDataWriter.writeSampleData("dgm:styleData", layout.styleData, context);
        DiagramDataWriter.writeSampleData("dgm:clrData", layout.colorData, context);
        LayoutNodeWriter.write(layout.rootNode, context);
        ExtensionWriter.writeExtensions("dgm", null, (KeyedList) layout.extensions, context);
        layoutWriter.writeEndDocument();
        context.popWriter();

        DiagramStyle style = diagram.style;
        boolean styleStrict = context.getVersion() == 2;
        StreamWrapper<String> styleIdHolder = new StreamWrapper<>((Object) null);
        XmlWriter stylePart = createPart(context, RelationshipTypes.get(27, styleStrict),
            "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml",
            "/word/diagrams/quickStyle{0}.xml", styleIdHolder);
        String styleId = styleIdHolder.object;
        context.pushWriter(stylePart);
        XmlWriter styleWriter = context.writer;
        boolean styleNamespacesStrict;
        if (context.getVersion() == 2)
        {
            styleNamespacesStrict = true;
        }
        else
        {
            styleNamespacesStrict = false;
        }
        ((XmlOutput) styleWriter.output).writeStandalone("\"yes\"");
        styleWriter.writeStartElement("dgm:styleDef");
        styleWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, styleNamespacesStrict));
        styleWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, styleNamespacesStrict));
        styleWriter.writeAttribute("uniqueId", style.uniqueId);
        styleWriter.writeAttribute("minVer", style.minVersion);
        writeLangValues("dgm:title", style.titles, context);
        writeLangValues("dgm:desc", style.descriptions, context);
        writeCategories(style.categories, context);
        DmlPropertiesWriter.writeScene3D("dgm", style.scene3D, context, false);
        StyleLabel[] styleLabels = style.styleLabels;
        XmlWriter labelWriter = context.writer;
        // Each style label writes its name, 3D scene and shape, optional text properties with a
        // flat-text offset, its shape style and extensions.
        for (StyleLabel label : styleLabels)
        {
            labelWriter.writeStartElement("dgm:styleLbl");
            labelWriter.writeAttribute("name", label.name);
            DmlPropertiesWriter.writeScene3D("dgm", label.scene3D, context, false);
            DmlPropertiesWriter.writeShape3D("dgm", label.shape3D, context, false);
            Pair textProperties = label.textProperties;
            if (textProperties != null)
            {
                XmlWriter textWriter = context.writer;
                textWriter.writeStartElement("dgm:txPr");
                FlatText flatText = (FlatText) textProperties.first;
                if (flatText != null && textWriter.writeAttrsIfAny("dgm:flatTx", "z", flatText.offset))
                {
                    textWriter.writeEndElement(false);
                }
                DmlPropertiesWriter.writeShape3D("a", (Shape3D) textProperties.second, context, false);
                textWriter.writeEndElement(false);
            }
            writeShapeStyle("dgm", label.style, context);
            ExtensionWriter.writeExtensions("dgm", null, (KeyedList) label.extensions, context);
            labelWriter.writeEndElement(false);
        }
        boolean colorsNamespacesStrict = true;
        ExtensionWriter.writeExtensions("dgm", null, (KeyedList) style.extensions, context);
        styleWriter.writeEndDocument();
        context.popWriter();

        DiagramColors colors = diagram.colors;
        boolean colorsStrict = context.getVersion() == 2;
        StreamWrapper<String> colorsIdHolder = new StreamWrapper<>((Object) null);
        XmlWriter colorsPart = createPart(context, RelationshipTypes.get(24, colorsStrict),
            "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml",
            "/word/diagrams/colors{0}.xml", colorsIdHolder);
        String colorsId = colorsIdHolder.object;
        context.pushWriter(colorsPart);
        XmlWriter colorsWriter = context.writer;
        if (context.getVersion() != 2)
        {
            colorsNamespacesStrict = false;
        }
        ((XmlOutput) colorsWriter.output).writeStandalone("\"yes\"");
        colorsWriter.writeStartElement("dgm:colorsDef");
        colorsWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, colorsNamespacesStrict));
        colorsWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, colorsNamespacesStrict));
        colorsWriter.writeAttribute("uniqueId", colors.uniqueId, "");
        colorsWriter.writeAttribute("minVer", colors.minVersion, "");
        writeLangValues("dgm:title", colors.titles, context);
        writeLangValues("dgm:desc", colors.descriptions, context);
        writeCategories(colors.categories, context);
        ColorStyleLabel[] colorLabels = colors.styleLabels;
        XmlWriter colorLabelWriter = context.writer;
        for (ColorStyleLabel label : colorLabels)
        {
            colorLabelWriter.writeStartElement("dgm:styleLbl");
            colorLabelWriter.writeAttribute("name", label.name);
            DmlPropertiesWriter.writeColorList("dgm:fillClrLst", label.fillColors, context);
            DmlPropertiesWriter.writeColorList("dgm:linClrLst", label.lineColors, context);
            DmlPropertiesWriter.writeColorList("dgm:effectClrLst", label.effectColors, context);
            DmlPropertiesWriter.writeColorList("dgm:txLinClrLst", label.textLineColors, context);
            DmlPropertiesWriter.writeColorList("dgm:txFillClrLst", label.textFillColors, context);
            DmlPropertiesWriter.writeColorList("dgm:txEffectClrLst", label.textEffectColors, context);
            ExtensionWriter.writeExtensions("dgm", null, (KeyedList) label.extensions, context);
            colorLabelWriter.writeEndElement(false);
        }
        ExtensionWriter.writeExtensions("dgm", null, (KeyedList) colors.extensions, context);
        colorsWriter.writeEndDocument();
        context.popWriter();

        writer.writeAttribute("r:dm", dataId);
        writer.writeAttribute("r:lo", layoutId);
        writer.writeAttribute("r:qs", styleId);
        writer.writeAttribute("r:cs", colorsId);
        writer.writeEndElement(false);
    }

    /**
     * Writes a w10 border element for a BorderProps value with a nonzero style: the type name, the
     * width multiplied by 8 (0.75 gives 6) and the shadow flag. Other values write nothing.
     */
    public static void writeBorder(String name, Object value, XmlWriter writer)
    {
        if (value instanceof BorderProps)
        {
            BorderProps border = (BorderProps) value;
            if (border.getStyle() != 0)
            {
                writer.writeStartElement(name);
                int type = border.getStyle();
                writer.writeAttribute("type", BorderTypeNames.MAP.get(type, ""));
                writer.writeAttribute("width", Numbers.format(border.getWidth() * 8.0));
                writer.writeAttribute("shadow", MathUtils.asFlag(border.hasShadow(), false));
                writer.writeEndElement(false);
            }
        }
    }

    /**
     * Writes an empty element with integer cx and cy attributes.
     */
    public static void writeSize(String name, int width, int height, XmlWriter writer)
    {
        writer.writeStartElement(name);
        writer.writeIntAttr("cx", width);
        writer.writeIntAttr("cy", height);
        writer.writeEndElement(false);
    }

    /**
     * Writes the locks element for a holder, named by holder type 0 to 5: a:cxnSpLocks,
     * graphicFrameLocks, grpSpLocks, picLocks, spLocks or cpLocks. A holder with no lock flags
     * writes nothing, and any other type throws. Locks 0 to 13 follow as attributes, then
     * extensions.
     */
    public static void writeLocks(NonVisualPropertiesHolder holder, WriteContext context)
    {
        if (holder.locks.flags.count() == 0)
        {
            return;
        }
        XmlWriter writer = context.writer;
        Object[] nameParts = new Object[2];
        nameParts[0] = "a";
        int holderType = holder.getHolderType();
        String name;
        if (holderType != 0)
        {
            if (holderType != 1)
            {
                if (holderType != 2)
                {
                    if (holderType != 3)
                    {
                        if (holderType != 4)
                        {
                            if (holderType != 5)
                            {
                                throw new IllegalArgumentException("Unexpected non-visual properties holder.");
                            }
                            name = "cpLocks";
                        }
                        else
                        {
                            name = "spLocks";
                        }
                    }
                    else
                    {
                        name = "picLocks";
                    }
                }
                else
                {
                    name = "grpSpLocks";
                }
            }
            else
            {
                name = "graphicFrameLocks";
            }
        }
        else
        {
            name = "cxnSpLocks";
        }
        nameParts[1] = name;
        writer.writeStartElement(SimilarityMatcher.format("{0}:{1}", nameParts));
        writeLock(0, holder.locks, writer);
        writeLock(1, holder.locks, writer);
        writeLock(2, holder.locks, writer);
        writeLock(3, holder.locks, writer);
        writeLock(4, holder.locks, writer);
        writeLock(5, holder.locks, writer);
        writeLock(6, holder.locks, writer);
        writeLock(7, holder.locks, writer);
        writeLock(8, holder.locks, writer);
        writeLock(9, holder.locks, writer);
        writeLock(10, holder.locks, writer);
        writeLock(11, holder.locks, writer);
        writeLock(12, holder.locks, writer);
        writeLock(13, holder.locks, writer);
        ExtensionWriter.writeExtensions("a", null, (KeyedList) holder.locks.extensions, context);
        writer.writeEndElement(false);
    }

    /** The attribute names of the locks, by lock index (see LockFlags). */
    public static final String[] LOCK_NAMES = { "noGrp", "noSelect", "noRot", "noChangeAspect", "noMove", "noResize",
        "noEditPoints", "noAdjustHandles", "noChangeArrowheads", "noChangeShapeType", "noDrilldown", "noUngrp",
        "noCrop", "noTextEdit" };

    /** Writes the lock at index as its attribute, "1" or "0", when the lock is set. */
    public static void writeLock(int index, DrawingLocks locks, DmlWriter writer)
    {
        Boolean value = locks.flags.get(index);
        if (value != null)
        {
            writer.writeAttribute(LOCK_NAMES[index], value.booleanValue() ? "1" : "0");
        }
    }

    /**
     * Writes <prefix>:t with the text as content.
     */
    public static void writeTextElement(String prefix, String text, DmlWriter writer)
    {
        writer.writeStartElement(SimilarityMatcher.format("{0}:t", prefix));
        writer.writeString(text);
        writer.writeEndElement(false);
    }

    /**
     * Writes an int holding the character count plus one for the terminator, then the encoded
     * characters and a zero byte through writeStringChars.
     */
    public static void writeLengthPrefixedString(String text, TableStream writer)
    {
        Platform encoding = Platform.getWriterEncoding();
        writer.writeInt(text.length() + 1);
        writeStringChars(text, writer);
    }

    /** The text in the writer's encoding, then a zero byte that ends it. */
    public static void writeStringChars(String text, TableStream writer)
    {
        writer.writeBytes(writer.encoding.encode(text));
        writer.writeByte(0);
    }


  // Writes chart XML: value references, value caches, item lists, run and text
  // elements, plus small mapping and parsing utilities.

    public static void writeValueRef(SeriesFormat ref, WriteContext ctx, boolean e) {
        // Writes a value reference. valueType 1 gives strRef and 2 numRef; 3 gives strDim in the
        // extended form and multiLvlStrRef otherwise; 4 gives numDim, extended form only; anything
        // else throws. The extended form writes type, formula, number format and the levels. A
        // null number format is replaced by a stored placeholder and skipped as empty. The other
        // form writes the formula, the cache (as a cache, not a literal) and extensions.
        XmlWriter w = ctx.writer;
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
            if (ref.numberFormat == null) ref.numberFormat = new LabelCount();
            writeDirection(nfEName, ref.numberFormat, w);

            writeMultiLevelStrings(ref.values, w, true);
        }
        else {
            String fEName = prefixName("f", false);
            SimpleElementWriter.writeElement(w, fEName, ref.getFormula().text, false);

            writeValueCache(ref.values, ctx, true, false);

            ExtensionWriter.writeExtensions(getChartPrefix(false), null, (ExtensionList) ref.extensions, ctx);
        }

        w.writeEndElement(false);
    }

    /**
     * Each scene object writes itself under elementName with the context's writer.
     */
    public static void writeItems(String elementName, ArrayList<SceneObject> bls, WriteContext ctx) {
        for (SceneObject bl : bls) bl.write(elementName, ctx.writer);
    }

    /**
     * Writes runs in order under prefix e. Line breaks become a:br with run properties, and fields
     * become a:fld with id, optional type, paragraph and run properties, and text. Text runs
     * become <e>:r. Math nodes write their nested runs under "m", wrapped in a14:m when
     * needsWrapper is set. A null field paragraph style is replaced by a stored placeholder.
     */
    public static void writeRuns(String e, ArrayList<StyleHolder> runs, WriteContext ctx) {
        String rPrTagName;
        XmlWriter w = ctx.writer;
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
                w.writeAttribute("id", idAttrValue);

                String type = fld.getType();
                if (NameFilter.isNonEmpty(type)) w.writeAttribute("type", type);

                if (fld.paragraphProperties == null) fld.paragraphProperties = new ParagraphProps();
                writeParagraphProps("a:pPr", fld.paragraphProperties, ctx);

                writeRunProperties("a:rPr", fld.getFormat(), ctx);

                writeTextElement("a", fld.getText(), w);

                w.writeEndElement(false);
            }

            DmlTextRun tRun = r instanceof DmlTextRun ? (DmlTextRun) r : null;
            if (tRun != null) {
                String rElementName = SimilarityMatcher.format("{0}:r", e);
                w.writeStartElement(rElementName);

                rPrTagName = "a:rPr";
                writeRunProperties(rPrTagName, tRun.getFormat(), ctx);

                writeTextElement(e, tRun.getText(), w);
                w.writeEndElement(false);
            }

            MathNode oMath = r instanceof MathNode ? (MathNode) r : null;
            if (oMath != null) {
                if (oMath.needsWrapper) {
                    w.writeStartElement("a14:m");
                    w.writeAttribute("xmlns:a14", "http://schemas.microsoft.com/office/drawing/2010/main");
                    NamespaceUris uris = new NamespaceUris(w.version == 2);
                    w.writeAttribute("xmlns:m", uris.getUri());
                }

                MathMarkupWriter.writeStart(oMath.mathProperties, oMath.getFormat(), ctx);
                writeRuns("m", oMath.runs, ctx);
                MathMarkupWriter.writeEnd(w);

                if (oMath.needsWrapper) w.writeEndElement(false);
            }
        }
    }

    /**
     * Chooses the cache element: valueType 1 gives strCache (strLit when isFullNS is false), 2
     * numCache or numLit, 3 multiLvlStrCache; other types throw. The name is prefixed according to
     * e and handed to writeNumericCache.
     */
    public static void writeValueCache(ChartValues dsValue, WriteContext ctx, boolean isFullNS, boolean e) {
        String tagName;
        switch (dsValue.valueType) {
            case 1:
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

    /**
     * Writes tagName with val only when the flag is true, so false writes nothing; the flag is
     * also the written value.
     */
    public static void writeValTag(String tagName, boolean isFullNS, XmlWriter w) {
        boolean groupingExists = isFullNS;
        if (groupingExists && w.writeAttrsIfAny(tagName, "val", isFullNS)) w.writeEndElement(false);
    }

    /**
     * Returns the ratio of shape attribute 327 to the base size, converted by toFixed16Dot16, or
     * 0x2AAB when the attribute is absent. writeShape writes it as the arcsize of rounded
     * rectangles.
     */
    public static int getScale(DrawingShape shape) {
        Integer originalFontSizeValue = (Integer) shape.getAttribute(327);
        if (originalFontSizeValue != null) {
            double d = (double) originalFontSizeValue / shape.getBaseSize();
            return app.font.DataLabel.toFixed16Dot16(d);
        }
        return 0x2AAB;
    }

    public static String getChartPrefix(boolean e) {
        return e ? "cx" : "c";
    }

    /**
     * Parses s as a number; when that gives NaN, s is resolved through sp instead, which must be a
     * ValueResolver.
     */
    public static double parseNumber(String s, Tag sp) {
        double d = Numbers.tryParse(s);
        if (!Double.isNaN(d)) return d;

        d = ((ValueResolver) sp).resolve(s);
        return d;
    }

    /**
     * Writes the value stored at row: a CellPropertyBag through CellPropertyWriter, otherwise an
     * Integer as an int. Returns whether anything was written; writeRecords turns that into a flag
     * bit.
     */
    public static boolean writeCellValue(TableStream o, TableStreamSource src, int row) {
        Object nrs = src.getValue(row);
        if (nrs == null) return false;

        if (nrs instanceof CellPropertyBag) CellPropertyWriter.write((CellPropertyBag) nrs, o, true);
        else o.writeInt((Integer) nrs);

        return true;
    }

    /**
     * A NullMarker becomes null; any other object is returned unchanged.
     */
    public static Object unwrapValue(Object obj) {
        if (obj instanceof NullMarker) return null;
        else return obj;
    }

    public static Bounds squareBounds(float width) {
        return new Bounds(0.0F, 0.0F, width, width);
    }

    /**
     * Joins a prefix and local name with a colon, so "c" and "spPr" give "c:spPr".
     */
    public static String qualifyName(String namespace, String name) {
        return SimilarityMatcher.format("{0}:{1}", namespace, name);
    }

    /**
     * Maps a vertical text alignment to a type code. isHsb always gives 4. Otherwise 1 and 5 give
     * 5, 2 gives 2, 4 gives 1, and any other value gives 0.
     */
    public static int mapTypeCode(int verticalTextAlignment, boolean isHsb) {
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

    /**
     * Writes wrapcoords as the points joined with spaces; a null or empty array writes nothing.
     */
    public static void writeWrapCoords(XmlWriter b, ConnectorPoint[] points) {
        if (points == null || !(points.length > 0)) return;
        b.writeAttribute("wrapcoords", MathUtils.join(points, ' ', ' '));
    }

    // Writes a zero-terminated encoded string, optionally preceded by its length including the terminator.
    public static void writeString(TableStream o, String s, int platformId, boolean writeLength) {
        // The optional 16-bit length counts characters plus one, and the code page id picks the
        // Platform encoding for the bytes.
        if (writeLength) o.writeShort((short) (s.length() + 1));

        Platform p = Platform.fromCodePage(platformId);
        byte[] bytes = p.encode(s);
        o.writeBytes(bytes);
        o.writeByte((byte) 0);
    }

    /**
     * Builds a reference from states to a target. A null target collapses to the parent itself. So
     * does a simple-kind target at the parent's level whose out index (when isOut) or in index
     * matches the parent's. The flag marks a move into a child. When isOut, that is a different
     * target that is a default transition or composite. Otherwise it is a different target that is
     * not a default transition and is either not composite or a composite with children.
     */
    public static ChartRef selectNode(Node2 states, boolean isOut, boolean isDefaultTransition, Node2 parentState, Node2 targetState) {
        if (targetState == null || (NodeUtils.isSimpleKind(targetState.getNodeType()) && targetState.getLevel() == parentState.getLevel() && (isOut ? targetState.getOutIndex() == parentState.getOutIndex() : targetState.getInIndex() == parentState.getInIndex()))) {
            targetState = parentState;
        }

        boolean isTransitionToChildState = targetState != parentState && (isOut ? isDefaultTransition || targetState.isComposite() : !isDefaultTransition && (!targetState.isComposite() || ((CompositeNode) targetState).hasChildNodes()));
        return new ChartRef(targetState, isTransitionToChildState, states, parentState);
    }

    /**
     * Builds a HorizontalMetrics map pairing keys[i] with values[i]; arrays of different length
     * throw.
     */
    public static HorizontalMetrics buildMap(String[] keys, int[] values) {
        if (keys.length != values.length) throw new IllegalArgumentException("Length of keys and values arrays must be the same.");

        HorizontalMetrics map = new HorizontalMetrics(5);
        for (int i = 0; i < keys.length; i++) map.put(keys[i], values[i]);
        return map;
    }

    /**
     * "ser" with false gives "c:ser", and with true gives "cx:ser".
     */
    public static String prefixName(String name, boolean extended) {
        return qualifyName(getChartPrefix(extended), name);
    }

    /**
     * Maps an alignment code to a packed offset in half-units. Codes 0 to 8 read a 3 × 3 grid row
     * by row, with x and y each going -0.5, 0, 0.5. So 0 is (-0.5, -0.5), 5 is (0.5, 0), and 4 is
     * the center. 9 is also the center, and any other code returns 0.
     */
    public static long getAnchorOffset(int alignment) {
        switch (alignment) {
            case 0:
                return UnitConverter.pack(-.5f, -.5f);
            case 2:
                return UnitConverter.pack(.5f, -.5f);
            case 6:
                return UnitConverter.pack(-.5f, .5f);
            case 8:
                return UnitConverter.pack(.5f, .5f);
            case 1:
                return UnitConverter.pack(0f, -.5f);
            case 3:
                return UnitConverter.pack(-.5f, 0f);
            case 5:
                return UnitConverter.pack(.5f, 0f);
            case 7:
                return UnitConverter.pack(0f, .5f);
            case 4:
            case 9:
                return UnitConverter.pack(0f, 0f);
            default:
                return 0;
        }
    }

    /**
     * 1 and 2 map to themselves; anything else gives 0.
     */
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

    /**
     * Maps 1 to 4, 2 to 2, 3 and 5 to 1, and any other value to 0.
     */
    public static int mapVisibility(int visibility) {
        switch (visibility) {
            case 1:
                return 4;
            case 2:
                return 2;
            case 3:
            case 5:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Returns a new list filled by collectNodeValues.
     */
    public static ArrayList<ApsData> collectItems(LayoutContainer owner) {
        ArrayList<ApsData> items = new ArrayList<ApsData>();
        collectNodeValues(items, owner);
        return items;
    }

    /**
     * For example, "lnRef" gives "cs:lnRef".
     */
    public static String csName(String name) {
        return SimilarityMatcher.format("cs:{0}", name);
    }

    /**
     * The parent box's orientation picks the side: a horizontal parent measures the top, any other
     * the left.
     */
    public static int offsetOf(BoxValue box) {
        return computeOffset(box, box.getParentBox().isHorizontal());
    }

    /**
     * Returns the half border width on the side chosen the same way as in offsetOf.
     */
    public static int halfWidthOf(BoxValue box) {
        return computeHalfWidth(box, box.getParentBox().isHorizontal());
    }

    /** The width of a laid-out cell's border on a side (1 left, 2 right), as TextProps.fromBorderPair halves it. */
    public static int measureSide(LayoutCell cell, int side) {
        return cell.getBorderWidth(side);
    }

    /** An int value as the boxed value an attribute read gives (TextProps.getDirectAttribute). */
    public static Object wrap(int value) {
        return value;
    }
}
