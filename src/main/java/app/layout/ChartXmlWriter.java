package app.layout;

import java.util.ArrayList;
import app.text.DmlWriter;
import app.text.KeyedList;
import app.text.NumberUtil;
import app.text.Numbers;
import app.text.TableStream;
import app.text.ColorValue;
import app.text.ByteStream;
import app.text.SortedList;
import app.text.NameFilter;
import app.text.BorderProperties;
import app.text.StringUtil;

public class ChartXmlWriter
{
  public static DataPointRecord[] toDataPoints(ArrayList points, FontContext font)
  {
    DataPointRecord[] pts = new DataPointRecord[points.size()];
    for (int i = 0; i < points.size(); i++)
    {
      DataPoint p = (DataPoint) points.get(i);
      DataPointRecord pt = new DataPointRecord();
      pt.value = p.getValue().resolve(font, null);
      // position stored as 16.16 fixed point
      pt.position = NumberUtil.round(p.position * 100000.0 / 100000.0 * 65536.0);
      pts[i] = pt;
    }
    return pts;
  }

  /**
   * In chart mode the level count comes from the declared levels. Otherwise it is the longest
   * values list among the items.
   */
  public static void writeMultiLevelStrings(MultiLevelData strings, XmlWriter2 dw, boolean chart)
  {
    int maxLevels = 0;
    if (chart)
      maxLevels = strings.getLevels().size();
    else
      for (DataItem item : strings) {
        maxLevels = Math.max(((MultiLevelItem) item).values.size(), maxLevels);
      }

    for (int i = 0; i < maxLevels; i++)
    {
      dw.startElement(prefixName("lvl", chart));
      if (chart)
      {
        LevelInfo level = (LevelInfo)strings.getLevels().get(i);
        dw.addIntAttribute("ptCount", level.level);
        dw.addAttribute("formatCode", level.title);
        dw.addAttribute("name", level.description);
      }
      for (DataItem item : strings) {
        Measure mqs = (Measure) item;
        // Items that are too short for level i, or null at it, produce no pt, so idx values within
        // a level may be sparse.
        if ((mqs.values.size() > i) && (mqs.values.get(i) != null))
        {
          dw.startElement(prefixName("pt", chart));
          dw.addIntAttribute("idx", mqs.index);
          if (chart) {
            // A valueType of 3 means the values are strings. Any other type holds Doubles, which
            // are formatted as numbers.
            dw.writeText(strings.valueType == 3 ? (String)mqs.values.get(i) : Numbers.formatNumber(((Double)mqs.values.get(i)).doubleValue()));
          }
          else
            dw.writeTextElement(prefixName("v", chart), (String)mqs.values.get(i));
          prefixName("pt", chart);
          dw.endElement(false);
        }
      }
      prefixName("lvl", chart);
      dw.endElement(false);
    }
  }

  public static void writeLangValues(String name, ValueArray[] vals, WriteContext bx)
  {
    // Null or empty input writes nothing. Each entry gives one element with lang and val.
    if ((vals == null) || (vals.length == 0)) {
      return;
    }
    XmlWriter2 m = bx.writer;
    for (ValueArray val : vals)
    {
      m.startElement(name);
      m.addAttribute("lang", val.language);
      m.setAttribute("val", val.value);
      m.endElement(false);
    }
  }

  public static void writeTextProperties(ChartItemsRef texts, WriteContext bx, boolean chart)
  {
    // Null or blank text properties write nothing.
    if ((texts == null) || (texts.isBlank())) {
      return;
    }
    DmlWriter m = bx.writer;

    m.startElement(prefixName("txPr", chart));
    // Children are written in this order: bodyPr, an empty lstStyle, then the paragraph.
    writeBodyProperties("a:bodyPr", texts.getBodyProperties(), bx);
    m.startElement("a:lstStyle");
    m.writeText(null);
    m.endElement(false);
    writeParagraph(texts.getParagraph(), bx);

    prefixName("txPr", chart);
    m.endElement(false);
  }

  public static void collectNodeValues(ArrayList<BorderProperties> list, LayoutContainer container)
  {
    for (LayoutNode node = container.lastChild; node != null; node = node.getNextChild())
    {
      BorderProperties obj = node.getBorderProperties();
      // Nodes without border properties are skipped.
      if (obj != null)
      {
        list.add(obj);
        list.size();
      }
    }
  }

  public static void writeSeriesText(TextStyle text, WriteContext bx, boolean chart)
  {
    if (text == null) {
      return;
    }
    // Rich text with no paragraphs writes nothing, not even the tx element.
    if ((text.mode == 1) && (text.lineBox.getParagraphs().size() == 0)) {
      return;
    }

    DmlWriter m = bx.writer;
    m.startElement(prefixName("tx", chart));

    // A value reference, when present, replaces any inline text.
    if (text.page == null)
    {
      if (text.mode == 1) {
        DmlWriter m1 = bx.writer;
        m1.startElement(prefixName("rich", chart));
        writeBodyProperties("a:bodyPr", text.lineBox.getBodyProperties(), bx);
        m1.startElement("a:lstStyle");
        m1.writeText(null);
        m1.endElement(false);
        for (Layout2 paragraph : text.lineBox.getParagraphs()) {
          writeParagraph(paragraph, bx);
        }
        prefixName("rich", chart);
        m1.endElement(false);
      }
      else if (chart)
      {
        XmlWriter2 xw = bx.writer;
        xw.startElement(prefixName("txData", true));
        if (text.style != null) {
          writeFormula(prefixName("f", true), text.style, xw);
        }
        if (text.buildText() != null)
        {
          xw.startElement(prefixName("v", true));
          xw.writeText(text.buildText());
          prefixName("v", true);
          xw.endElement(false);
        }
        prefixName("txData", true);
        xw.endElement(false);
      }
      else
      {
        m.writeTextElement(prefixName("v", chart), text.rawText);
      }
    }
    else writeValueRef(text.page, bx, false);

    BaseChartWriter.writeExtensions(getChartPrefix(chart), null, (KeyedList) text.extraProps, bx);
    prefixName("tx", chart);
    m.endElement(false);
  }

  /**
   * The calls run in output order, not id order: name, spPr, trendlineType, order, period,
   * forward, backward, intercept, dispRSqr, dispEq, trendlineLbl, extLst. Insert a new property by
   * its place in that sequence.
   */
  public static void writeTrendlines(ArrayList<Trendline> ts, WriteContext bx)
  {
    DmlWriter m = bx.writer;
    for (Trendline t : ts)
    {
      m.startElement(prefixName("trendline", false));

      TrendlineProperties lines = t.properties;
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
      m.endElement(false);
    }
  }

  /**
   * Returns def when the parameter is absent or outside the inclusive range [min, max]. For
   * example, with 0..100, "150" gives def.
   */
  public static double parseDoubleInRange(SortedList<String> list, String param, double def, double min, double max)
  {
    boolean has = list.indexOf(param) >= 0;
    if (!has)
      return def;
    double value = Numbers.parseDouble(list.get(param));
    if (value > max)
      return def;
    if (value < min)
      return def;
    return value;
  }

  public static void writeTrendlineProperty(TrendlineProperties lines, int propertyId, WriteContext bx)
  {
    // A null value means the property is unset, and nothing is written.
    Object value = ((AttributeArray)lines.store).values.get(propertyId);
    if (value == null) {
      return;
    }
    XmlWriter2 m = bx.writer;
    switch (propertyId)
    {
    case 0:
      m.writeElement(prefixName("backward", false), new Object[] { "val", value });
      break;
    case 1:
      m.writeElement(prefixName("dispEq", false), new Object[] { "val", value });
      return;
    case 2:
      m.writeElement(prefixName("dispRSqr", false), new Object[] { "val", value });
      return;
    case 3:
      m.writeElement(prefixName("forward", false), new Object[] { "val", value });
      return;
    case 4:
      m.writeElement(prefixName("intercept", false), new Object[] { "val", value });
      return;
    case 5:
      m.writeTextElement(prefixName("name", false), (String)value);
      return;
    case 6:
      m.writeElement(prefixName("order", false), new Object[] { "val", value });
      return;
    case 7:
      m.writeElement(prefixName("period", false), new Object[] { "val", value });
      return;
    case 8:
      writeShapeProperties((LeaderLineList)value, bx, false, null);
      return;
    case 9:
      TrendlineLabel label = (TrendlineLabel)value;
      m.startElement(prefixName("trendlineLbl", false));
      writeManualLayout(getChartPrefix(false), label.layout, bx, false);
      writeNumberFormat(label.numberFormat, m, false);
      // Absent label parts are created and stored on the label itself before writing.
      if (label.shapeProperties == null)
        label.shapeProperties = new LeaderLineList();
      writeShapeProperties(label.shapeProperties, bx, false, null);
      writeSeriesText(label.text, bx, false);
      if (label.textProperties == null)
        label.textProperties = new ChartItemsRef();
      writeTextProperties(label.textProperties, bx, false);
      ElementWriter.writeExtensionsAndEnd(getChartPrefix(false), null, (KeyedList)label.extraProps, bx, "trendlineLbl", false, m, false);
      return;
    case 10:
      String paramName = prefixName("trendlineType", false);
      int intValue = ((Integer)value).intValue();
      m.writeElement(paramName, new Object[] { "val", ChartEnums.trendlineTypes.getName(intValue, "") });
      return;
    case 11:
      BaseChartWriter.writeExtensions(getChartPrefix(false), null, (KeyedList)value, bx);
      break;
    }
  }

  public static void writeCategories(RunNode[] contents, WriteContext wc)
  {
    // Null or empty input writes nothing, not even catLst.
    if ((contents == null) || (contents.length == 0)) {
      return;
    }
    XmlWriter2 writer = wc.writer;
    writer.startElement("dgm:catLst");
    for (RunNode content : contents)
    {
      // endElement is called only for starts that succeeded, which keeps the nesting balanced.
      if (!writer.tryStartElement("dgm:cat", new Object[] { "type", content.type, "pri", content.priority }))
        continue;
      writer.endElement(false);
    }
    writer.endElement(false);
  }

  public static void writeStyleReference(StyleReference format, String tag, WriteContext bx)
  {
    // The index is written as a decimal string.
    String idx = Integer.toString(format.index);
    writeStyleRef(idx, format.color, format.modifiers, tag, bx);
  }

  public static int getStyleValueAt(BoxValue dat, int index)
  {
    // For references only index 1 is looked up; any other index gives 0. A missing format, border
    // set or side also gives 0.
    if ((dat.isReference()) && (1 != index))
      return 0;
    FormatInfo f = (FormatInfo)dat.format;
    if ((f != null) && (f.getBorders() != null) && (f.getBorders().sides[index] != null)) {
      return f.getBorders().sides[index].getWidth();
    }
    return 0;
  }

  public static void writeShapeStyle(StyledElement style, String shape, WriteContext bx)
  {
    if (style == null) {
      return;
    }
    XmlWriter2 m = bx.writer;
    m.startElement(csName(shape));

    String[] attrs = style.styleIds;
    if ((attrs != null) && (attrs.length > 0)) {
      // mods is written only for a non-empty id list, joined with spaces.
      m.addAttribute("mods", StringUtil.join(" ", attrs));
    }
    // Missing references are created and stored on the style, so every reference element is always
    // written.
    if (style.fillFormat == null)
      style.fillFormat = new StyleReference();
    writeStyleReference(style.fillFormat, "lnRef", bx);

    // lineWidthScale is written only when the scale differs from 1.
    if (!NumberUtil.approxEquals(style.scale, 1.0))
    {
      String tmp = Numbers.formatDecimal(style.scale);
      m.startElement("cs:lineWidthScale");
      m.writeText(tmp);
      m.endElement(false);
    }

    if (style.lineFormat == null)
      style.lineFormat = new StyleReference();
    writeStyleReference(style.lineFormat, "fillRef", bx);

    if (style.effectFormat == null)
      style.effectFormat = new StyleReference();
    writeStyleReference(style.effectFormat, "effectRef", bx);

    // fontRef writes its index as a name and falls back to "" for unknown values.
    if (style.paragraphFormat == null)
      style.paragraphFormat = new FontReference();
    FontReference fontRef = style.paragraphFormat;
    String idx = EnumValues.fontIndexes.getName(fontRef.index, "");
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
      BaseChartWriter.writeExtensions("cs", null, (KeyedList)style.extraProps, bx);
    }
    csName(shape);
    m.endElement(false);
  }

  public static int computeHalfWidth(BoxValue dat, boolean top)
  {
    if (dat.isReference()) {
      BoxValue tmp = (BoxValue)dat.referenced;
      if (tmp == null) {
        return 0;
      }
      return getStyleValueAt(dat, 2) / 2;
    }

    FormatInfo f = (FormatInfo)dat.format;
    // For non-reference values, dat.format must be non-null here. Top uses side 2 and left uses
    // side 1. The half-width uses integer division, so a border of 5 gives 2 before it is compared
    // with the spacing.
    return Math.max(top ? f.topSpacing : f.leftSpacing, (top ? getStyleValueAt(dat, 2) : getStyleValueAt(dat, 1)) / 2);
  }

  public static void writeShapeProperties(LeaderLineList props, WriteContext bx, boolean chart, String blockName)
  {
    if ((props == null) || (props.isEmpty())) {
      return;
    }
    // With no block name given, the chart prefix is used.
    if (!NameFilter.hasText(blockName)) {
      blockName = getChartPrefix(chart);
    }

    DmlWriter m = bx.writer;
    m.startElement(qualifyName(blockName, "spPr"));

    // A fill of kind 0 goes through the "a"-prefixed writer. Every other fill, including null,
    // goes through the general one.
    if ((props.fill != null) && (props.fill.getKind() == 0))
      UnitWriter.writePrefixedFill("a", (ShapeElement)props.fill, bx);
    else
      UnitWriter.writeFill(props.fill, bx, false);
    // Child order is fill, line, effects, scene3d, shape3d, extensions.
    UnitWriter.writeLine("a:ln", props.line, bx);
    UnitWriter.writeEffects(props.effects, bx, false);
    ColorWriter.writeScene3d(props.scene3d, bx, false);
    ColorWriter.writeShape3d(props.shape3d, bx, false);

    BaseChartWriter.writeExtensions(getChartPrefix(chart), null, (KeyedList)props.extraProps, bx);
    qualifyName(blockName, "spPr");
    m.endElement(false);
  }

  /**
   * The result lies in 1..max and falls back to 2 when the parameter is absent or out of range.
   * For example, with max 10, "0" gives 2, "11" gives 2 and "7" gives 7.
   */
  public static int parseIntInRange(SortedList<String> list, String param, int max)
  {
    boolean has = list.indexOf(param) >= 0;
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

  public static void writePictureOptions(PictureOptions options, XmlWriter2 dw, boolean chart)
  {
    if (options == null) {
      return;
    }
    writeValTag(TextPairSetter.setPair("pictureOptions", chart, dw, "applyToEnd", chart), options.applyToEnd, dw);
    writeValTag(prefixName("applyToFront", chart), options.applyToFront, dw);
    writeValTag(prefixName("applyToSides", chart), options.applyToSides, dw);

    String tag = prefixName("pictureFormat", chart);

    dw.writeElement(tag, new Object[] { "val", ChartEnums.pictureFormats.getName(options.format, "") });

    // pictureStackUnit is written only when set.
    if (!NumberUtil.isUnset(options.stackUnit)) {
      dw.writeElement(prefixName("pictureStackUnit", chart), new Object[] { "val", options.stackUnit });
    }
    prefixName("pictureOptions", chart);
    dw.endElement(false);
  }

  public static int writeBiffString(String text, int byteLength, TableStream stream, boolean compunicode, boolean writeEmptyStringIfBlank)
  {
    long startpos = stream.getBase().position();

    if (text == null) {
      text = "";
    }
    // Text is truncated to byteLength characters before any length is computed.
    if (text.length() > byteLength) {
      text = text.substring(0, 0 + byteLength);
    }
    int textLength = text.length();

    // unicode strings carry a 16-bit length, the others an 8-bit one
    if (compunicode)
    {
      stream.writeShort((short)textLength);
      stream.writeAll(TextEncoding.get(true).encode(text));
      // When the flag is set, a zero terminator is appended whatever the text holds.
      if (writeEmptyStringIfBlank) {
        stream.writeShort((short)0);
      }
    }
    else {
      // The 8-bit length is capped at 255 and masked to 0..255, so a 300-character string is
      // recorded as 255 and only 255 bytes of it are written.
      int length = (byte)Math.min(textLength, 255) & 0xff;

      stream.writeByte((byte)length);

      byte[] data = TextEncoding.get(false).encode(text);
      stream.writeBytes(data, 0, length);
      if (writeEmptyStringIfBlank) {
        stream.writeByte((byte)0);
      }
    }
    // The result counts every byte written, including the length prefix and any terminator. For
    // example, "abc" in the 8-bit form with the flag set gives 1 + 3 + 1 = 5.
    return (int)stream.getBase().position() - (int)startpos;
  }

  public static void writeNumberFormat(NameKey num, XmlWriter2 dw, boolean chart)
  {
    if (num == null) {
      return;
    }
    dw.startElement(prefixName("numFmt", chart));
    // An empty format code is written as "General". sourceLinked is written as "1" or "0".
    String code = StringUtil.isEmpty(num.formatCode) ? "General" : num.formatCode;
    dw.addAttribute("formatCode", code);
    dw.setAttribute("sourceLinked", num.enabled ? "1" : "0");
    prefixName("numFmt", chart);
    dw.endElement(false);
  }

  public static int writeUnicodeString(String text, TableStream stream) {
    // two bytes per character plus a terminating null character
    int byteLength = (text.length() + 1) * 2;
    // The buffer has room for one character more than the text; those two bytes stay zero and act
    // as the terminator. For example, "ab" gives 6 bytes.
    byte[] buffer = new byte[byteLength];

    TextEncoding.get(true).encodeInto(text, text.length(), buffer, 0);
    ((ByteStream)stream.output).writeBytes(buffer, 0, byteLength);
    return byteLength;
  }

  public static void writeMarkerProperty(MarkerSet markers, int propertyId, WriteContext bx, boolean chart)
  {
    // A null value means the property is unset, and nothing is written.
    Object value = ((AttributeArray)markers.store).values.get(propertyId);
    if (value == null) {
      return;
    }
    XmlWriter m = bx.writer;
    switch (propertyId)
    {
    case 0:
      String tag = prefixName("symbol", chart);
      int intValue = ((Integer)value).intValue();
      m.writeElement(tag, new Object[] { "val", ChartEnums.markerSymbols.getName(intValue, "") });
      break;
    case 2:
      writeShapeProperties((LeaderLineList)value, bx, chart, null);
      break;
    case 1:
      m.writeElement(prefixName("size", chart), new Object[] { "val", value });
      break;
    case 3:
      BaseChartWriter.writeExtensions(getChartPrefix(chart), null, (KeyedList)value, bx);
      break;
    }
  }

  public static CellPropertyBag createDataLabelsModel(DataLabelSource labels)
  {
    CellPropertyBag dlabels = new CellPropertyBag();
    if (labels != null)
    {
      ColorValue r = labels.color;
      // ensureEditable runs before each field write.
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
      // The offset is applied only when the position is non-zero.
      if (labels.position != 0)
        dlabels.setOffset(labels.offset, true);
    }
    return dlabels;
  }

  public static void writeErrorBars(ErrorBars errorBars, WriteContext bx)
  {
    if (errorBars == null) {
      return;
    }
    XmlWriter2 m = bx.writer;
    m.startElement(prefixName("errBars", false));
    // errDir is omitted when the direction is 1.
    if (errorBars.direction != 1)
      m.writeElement(prefixName("errDir", false), new Object[] { "val", ChartEnums.errorDirections.getName(errorBars.direction, "") });
    m.writeElement(prefixName("errBarType", false), new Object[] { "val", ChartEnums.errorBarTypes.getName(errorBars.barType, "") });
    m.writeElement(prefixName("errValType", false), new Object[] { "val", ChartEnums.errorValueTypes.getName(errorBars.valueType, "") });
    m.writeElement(prefixName("noEndCap", false), new Object[] { "val", errorBars.noEndCap });
    writeDirection(prefixName("plus", false), errorBars.getPlus().values, bx);
    writeDirection(prefixName("minus", false), errorBars.getMinus().values, bx);
    // val is written only when the value is set.
    if (!NumberUtil.isUnset(errorBars.value))
      m.writeElement(prefixName("val", false), new Object[] { "val", errorBars.value });
    writeShapeProperties(errorBars.getShapeProperties(), bx, false, null);
    BaseChartWriter.writeExtensions(getChartPrefix(false), null, (KeyedList)errorBars.extraProps, bx);
    prefixName("errBars", false);
    m.endElement(false);
  }

  public static PlotModel createPlotModel(PlotAreaSource plotArea)
  {
    PlotModel parea = new PlotModel();
    if (plotArea != null)
    {
      ColorValue c = plotArea.backColor;
      // ensureEditable runs before each field write; a null source yields a default model.
      parea.ensureEditable();
      parea.backColor = c;

      c = plotArea.foreColor;
      parea.ensureEditable();
      parea.foreColor = c;
      int b = plotArea.pattern;
      parea.ensureEditable();
      parea.pattern = b;
    }
    return parea;
  }

  public static void writeSeriesProperty(AttributeMap attrs, int propertyId, WriteContext bx, boolean chart)
  {
    // A null value means the property is unset, and nothing is written.
    Object value = ((LayeredAttributeStore)attrs.store).values.get(propertyId);
    if (value == null) {
      return;
    }
    XmlWriter2 m = bx.writer;
    switch (propertyId)
    {
    case 0:
      m.writeElement(prefixName("idx", chart), new Object[] { "val", value });
      break;
    case 2:
      m.writeElement(prefixName("invertIfNegative", chart), new Object[] { "val", value });
      return;
    case 3:
      m.writeElement(prefixName("bubble3D", chart), new Object[] { "val", value });
      return;
    case 1:
      m.writeElement(prefixName("explosion", chart), new Object[] { "val", value });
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
      BaseChartWriter.writeExtensions(getChartPrefix(chart), null, (KeyedList)value, bx);
    }
  }

  public static ParagraphProps clampShapeWidth(ParagraphProps props, SectorSource conv, int chartWidth, double denom)
  {
    // 12700 EMU per point
    double lineWidth = Math.max(LineWidthResolver.resolve(props, conv, chartWidth, false).width / 12700.0, props.getLineWidth());
    // The limit is half of denom minus one, never below 1. For example, denom 10 gives 4, and
    // denom 2 gives 1.
    double maxlimit = Math.max(1.0, 0.5 * denom - 1.0);
    if (lineWidth > maxlimit) {
      // The props are copied before the width changes, so the caller's object keeps its value.
      props = props.copyProps();
      props.setLineWidth(maxlimit);
    }
    return props;
  }

}
