/*
 * Turns the XML of a DrawingML text body into an in-memory model by recursive descent over one
 * shared XmlReader. parseTextBody dispatches bodyPr, lstStyle and p children to the body-property,
 * list-style and paragraph parsers. Paragraphs then hand their inline children and property blocks
 * to parseParagraphContent, parseParagraphProperties and parseRunProperties. Every switch keys on
 * the position of the current name in the elementNames table, so each case label must equal that
 * name's index there; inserting a name shifts all later indices. Most element parsers read
 * attributes in a hasNext loop before walking child elements. The only state kept between calls is
 * the static preset-shape loader and PresetShapeLoader's shared cache.
 */
package app.layout;

import app.text.Guid;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.CultureTable;
import app.text.ExtensionList;
import app.text.Numbers;
import app.text.ShapePath;
import app.text.StringUtil;
import app.text.TableTagSet;

/**
 * Parses DrawingML text bodies (&lt;txBody&gt;).
 *
 * <p>Structurally:
 *
 * <pre>
 * &lt;txBody&gt;
 *   &lt;bodyPr  … /&gt;              — body-level properties (anchor, insets, wrap, autofit …)
 *   &lt;lstStyle&gt; … &lt;/lstStyle&gt; — per-level paragraph style overrides
 *   &lt;p&gt;
 *     &lt;pPr … /&gt;            — paragraph properties (align, spacing, bullets …)
 *     &lt;r&gt;                  — a styled run
 *       &lt;rPr … /&gt;          — run properties (size, bold, fill …)
 *       &lt;t&gt;text&lt;/t&gt;
 *     &lt;/r&gt;
 *     &lt;fld&gt; … &lt;/fld&gt;    — a field
 *     &lt;m&gt; … &lt;/m&gt;        — a math run
 *     &lt;br&gt;               — line break
 *     &lt;endParaRPr … /&gt;     — run properties of the paragraph end
 *   &lt;/p&gt;
 * &lt;/txBody&gt;
 * </pre>
 *
 * <p>Entry points:
 * <ul>
 *   <li>{@link #parseTxSp}   — parses a {@code <txSp>} wrapper</li>
 *   <li>{@link #parseTextBody} — parses a text body element</li>
 * </ul>
 */
public final class TextBodyParser extends ChartReaderBase {
   /**
    * Created lazily by parseBodyProperties the first time a prstTxWarp is met while this is still
    * null. That check has no lock, unlike the cache guarded by cacheLock below. The preset lookups
    * themselves go through PresetShapeLoader's static presetCache, not through this instance.
    */
   public static PresetShapeLoader presetShapeDefinitions;

   /**
    * Parses a single {@code a:br}, {@code a:fld}, {@code a:r} or {@code a:m}
    * element inside an {@code a:p} element.
    *
    * @param context parsing context providing the reader and property flags.
    * @return the parsed inline content, or {@code null} for any other element.
    */
   public static StyleHolder parseParagraphContent(final ReaderContext context) {
      // The reader is expected to be positioned on the inline element itself. Its children are
      // consumed in place, so when this method returns the reader has moved past that element.
      final XmlReader reader = context.reader;

      // elementNames indices 49 to 52 are br, fld, r and m. Any other name falls to the default,
      // which skips the element and returns null.
      switch (elementNames.indexOf(reader.getName())) {
         case 49: {
            /* <a:br> line break */
            final StyleHolder run = new LineBreakRun();

            // A line break can carry its own rPr, which formats the break. Every other child is
            // skipped.
            while (reader.isElement("br", 0)) {
               final int tagName = elementNames.indexOf(reader.getName());
               switch (tagName) {
                  case 56: {
                     /* <a:rPr> */
                     parseRunProperties(run.getFormat(), context);
                     break;
                  }
                  default: {
                     /* <?> */
                     skipUnknown(reader);
                     reader.next();
                     break;
                  }
               }
            }

            return run;
         }
         case 50: {
            /* <a:fld> text field */
            final FieldRun field = new FieldRun();

            final String id = reader.getAttr("id", null);
            // A missing or empty id attribute yields Guid.EMPTY rather than a parsed Guid, so
            // field.id is never left null.
            field.id = StringUtil.isNotEmpty(id) ? new Guid(id) : Guid.EMPTY;
            field.type = reader.getAttr("type", "");

            // A field may carry its own pPr. The ParagraphProps object is created only when the
            // first pPr appears, so a field without one keeps paragraphProperties null. A second
            // pPr is merged into the same object.
            while (reader.isElement("fld", 0)) {
               final int tagName = elementNames.indexOf(reader.getName());
               switch (tagName) {
                  case 53: {
                     /* <a:pPr> */
                     if (field.paragraphProperties == null) {
                        field.paragraphProperties = new ParagraphProps();
                     }

                     parseParagraphProperties(field.paragraphProperties, context);
                     break;
                  }
                  case 55: {
                     /* <a:t> */
                     field.text = field.getText() + reader.readElementText();
                     break;
                  }
                  case 56: {
                     /* <a:rPr> */
                     parseRunProperties(field.getFormat(), context);
                     break;
                  }
                  default: {
                     /* <?> */
                     skipUnknown(reader);
                     reader.next();
                     break;
                  }
               }
            }

            return field;
         }
         case 51: {
            /* <a:r> text run */
            final DmlTextRun run = new DmlTextRun();

            // A text run's text is the concatenation of all its t children, as for fields. rPr is
            // parsed into the run's own format object.
            while (reader.isElement("r", 0)) {
               final int tagName = elementNames.indexOf(reader.getName());
               switch (tagName) {
                  case 55: {
                     /* <a:t> */
                     run.text = run.getText() + reader.readElementText();
                     break;
                  }
                  case 56: {
                     /* <a:rPr> */
                     parseRunProperties(run.getFormat(), context);
                     break;
                  }
                  default: {
                     /* <?> */
                     skipUnknown(reader);
                     reader.next();
                     break;
                  }
               }
            }

            return run;
         }
         case 52: {
            /* <a:m> math run */
            MathBuilder mathBuilder = new MathBuilder(context);

            while (mathBuilder.source.getReader().isElement("m", 0)) {
               final int tagName = MathBuilder.mathTags.indexOf(mathBuilder.source.getReader().getName());
               switch (tagName) {
                  case 0: {
                     MathOps.parseNumerator(mathBuilder);
                     break;
                  }
                  case 1: {
                     MathOps.parseDenominator(mathBuilder);
                     break;
                  }
                  default: {
                     /* <?> */
                     skipUnknown(mathBuilder.source.getReader());
                     mathBuilder.source.getReader().next();
                     break;
                  }
               }
            }

            // If no child produced a result, for example an empty m element, an empty MathNode
            // over a fresh MathLayout is returned in its place. The caller therefore always gets a
            // node.
            MathNode mathNode = mathBuilder.result;
            if (mathNode == null) {
               mathNode = new MathNode(new MathLayout());
            }

            // Both the parsed node and the empty fallback are marked complete before being
            // returned.
            mathNode.complete = true;
            return mathNode;
         }
         default: {
            /* <?> */
            skipUnknown(context.reader);
            context.reader.next();

            return null;
         }
      }
   }

   /**
    * Parses a {@code <txSp>} element, which wraps a {@code <txBody>} together
    * with a {@code <useSpRect>} flag and an {@code <xfrm>} element.
    *
    * @param context carries the reader and property flags for this document.
    * @return a {@link Defaults} instance populated from the
    *         {@code <txSp>} block, or {@code null} if the current element is
    *         not a {@code <txSp>}.
    */
   public static TextBodyHolder parseTxSp(final ReaderContext context) {
      final XmlReader reader = context.reader;
      final PropertyFlags flags = context.flags;

      // The name is checked before anything is consumed, so a caller can probe any element and get
      // null back with the reader left where it was.
      if (!"txSp".equals((reader.getName()))) {
         return null;
      }

      final TextBodyHolder txBox = new TextBodyHolder();

      // elementNames indices 0, 1 and 2 are txBody, useSpRect and xfrm. Other children are
      // skipped.
      while (reader.isElement("txSp", 0)) {
         final int tagName = elementNames.indexOf(reader.getName());
         switch (tagName) {
            case 0: {
               /* <a:txBody> */
               final TextBody target = txBox.body = new TextBody();
               parseTextBody(context, target, "txBody");
               break;
            }
            case 1: {
               /* <a:useSpRect> */
               txBox.useShapeRect = true;
               break;
            }
            case 2: {
               /* <a:xfrm> transform */
               txBox.style = TransformParser.parseStyleRef(reader, flags);
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               reader.next();
               break;
            }
         }
      }

      return txBox;
   }

   /**
    * Parses the attributes of a font element ({@code <latin>}, {@code <ea>},
    * {@code <cs>}, {@code <sym>}, {@code <buFont>}) into a {@link FontProps}.
    *
    * @param reader positioned at the font element.
    * @return a {@link FontProps} populated with the attribute values.
    */
   public static FontProps parseRect(final XmlReader reader) {
      // Used for the latin, ea, cs and sym children of run properties and for buFont. The reader
      // must be on the font element so that the loop walks its attributes.
      final FontProps r = new FontProps();
      while (reader.hasNext()) {
         final int tagName = elementNames.indexOf(reader.getName());
         switch (tagName) {
            // Indices 97 to 100 cover charset, panose, pitchFamily and typeface. charset and
            // pitchFamily are read as ints; panose and typeface are kept as raw strings.
            case 97: {
               /* <@charset> */
               r.charset = reader.getInt();
               break;
            }
            case 98: {
               /* <@panose> */
               r.panose = reader.getText();
               break;
            }
            case 99: {
               /* <@pitchFamily> */
               r.pitchFamily = reader.getInt();
               break;
            }
            case 100: {
               /* <@typeface> */
               r.typeface = reader.getText();
               break;
            }
            // Unknown attributes are only skipped, with no reader.next(). Only attributes are
            // walked here, and child elements of the font element are not read.
            default: {
               skipUnknown(reader);
               break;
            }
         }
      }

      return r;
   }

   /**
   * parseSpacingPercent
   *
   * parses a spacing element ({@code <spcPct>} or {@code <spcPts>} child) into a spacing bean.
   *
   * @param reader :XmlReader
   * @param flags  :PropertyFlags
   * @return LineSpacing
   */
   public static LineSpacing parseSpacingPercent(final XmlReader reader, final PropertyFlags flags) {
      final String tagName = reader.getName();
      // Stays null unless a spcPct or spcPts child is found. lnSpc, spcBef or spcAft with neither
      // child therefore stores null. When both children appear, the later one wins.
      LineSpacing spacing = null;
      while (reader.isInside(tagName)) {
         final int tokenId = elementNames.indexOf(reader.getName());
         switch (tokenId) {
            case 130: {
               /* <a:spcPct> */
               final double inc = Measures.parseScaled(reader.getAttr("val", ""), 1.0, flags);
               spacing = new PercentSpacing(inc);
               break;
            }
            case 131: {
               /* <a:spcPts> */
               final int inc = reader.getIntAttr("val", -1);
               spacing = new PointsSpacing(new IntValue(inc));
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               reader.next();
               break;
            }
         }
      }
      return spacing;
   }

   /**
    * Parses run-property attributes and all child elements into a
    * {@link ProtoMessage} property container: the run attributes, fills,
    * outline, highlight, fonts, effects, hyperlinks, underline settings and
    * the extension list.
    *
    * @param props contract interface describing the run.
    * @param context parsing context providing the reader and property flags.
    */
   public static void parseRunProperties(final ProtoMessage props, final ReaderContext context) {
      final XmlReader reader = context.reader;

      // The element name is captured before the attribute loop moves the reader. The child loop
      // then uses it with isInside to know when this run-property element ends.
      final String tagName = reader.getName();
      final PropertyFlags flags = context.flags;
      // Attribute pass: each recognised attribute is written into a fixed slot or setter of props,
      // and unrecognised attributes are skipped.
      while (reader.hasNext()) {
         switch (elementNames.indexOf(reader.getName())) {
            case 57: {
               /* <@altLang> */
               final String id = reader.getText();
               // altLang and lang are both turned into culture ids through CultureTable.idOf, into
               // slots 0 and 10 respectively.
               props.setValue(0, CultureTable.idOf(id));
               break;
            }
            case 58: {
               /* <@b> */
               props.setFlag(reader.getBoolean());
               break;
            }
            case 59: {
               /* <@baseline> */
               props.setRatio(Measures.parsePercent(reader.getText(), flags));
               break;
            }
            case 60: {
               /* <@bmk> */
               props.setValue(3, reader.getText());
               break;
            }
            case 61: {
               /* <@cap> */
               final String mode = reader.getText();
               props.setOrientation(Units.TEXT_CAPS.parse(mode, 0));
               break;
            }
            case 62: {
               /* <@dirty> */
               props.setValue(5, reader.getBoolean());
               break;
            }
            case 63: {
               /* <@err> */
               props.setValue(6, reader.getBoolean());
               break;
            }
            case 64: {
               /* <@i> */
               props.setEnabled(reader.getBoolean());
               break;
            }
            case 65: {
               /* <@kern> */
               props.setValue(8, new IntValue(reader.getInt()));
               break;
            }
            case 66: {
               /* <@kumimoji> */
               props.setValue(9, reader.getBoolean());
               break;
            }
            case 67: {
               /* <@lang> */
               final String id = reader.getText();
               props.setValue(10, CultureTable.idOf(id));
               break;
            }
            case 68: {
               /* <@noProof> */
               props.setValue(11, reader.getBoolean());
               break;
            }
            case 69: {
               /* <@normalizeH> */
               props.setValue(12, reader.getBoolean());
               break;
            }
            case 70: {
               /* <@smtClean> */
               props.setValue(13, reader.getBoolean());
               break;
            }
            case 71: {
               /* <@smtId> */
               props.setValue(14, Numbers.parseInt(reader.getText()));
               break;
            }
            case 72: {
               /* <@spc> */
               final double fixed = XmlReader.parseLength(reader.getText(), 8, flags);
               props.setValue(15, new IntValue(NumberUtil.toInt(fixed)));
               break;
            }
            case 73: {
               /* <@strike> */
               final String size = reader.getText();
               props.setMinimum(Units.STRIKE.parse(size, 0));
               break;
            }
            case 74: {
               /* <@sz> */
               props.setValue(17, new IntValue(reader.getInt()));
               break;
            }
            case 75: {
               /* <@u> */
               final String align = reader.getText();
               props.setSize(Units.UNDERLINE.parse(align, 0));
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               break;
            }
         }
      }

      // Child pass: it runs until the reader leaves the element whose name was captured above, so
      // nested elements are dispatched here and not mistaken for attributes.
      while (reader.isInside(tagName)) {
         switch (elementNames.indexOf(reader.getName())) {
            // Indices 76 to 81 are the six fill elements blipFill, gradFill, grpFill, noFill,
            // pattFill and solidFill. Whichever appears is handed to FillParser, and the result is
            // stored in slot 19.
            case 76: case 77: case 78: case 79: case 80: case 81: {
               /* fills */
               props.setValue(19, FillParser.parse(context.drawing()));
               break;
            }
            case 82: {
               /* <a:ln> */
               props.setValue(20, OutlineParser.parseOutline(context.drawing()));
               break;
            }
            case 83: {
               /* <a:highlight> */
               while (reader.isElement("highlight", 0)) {
                  props.setValue(21, PropertyUtils.readColor(reader, flags));
               }

               break;
            }
            case 84: {
               /* <a:cs> */
               props.setValue(25, parseRect(reader));
               break;
            }
            case 85: {
               /* <a:ea> */
               props.setValue(23, parseRect(reader));
               break;
            }
            case 86: {
               /* <a:sym> */
               props.setValue(24, parseRect(reader));
               break;
            }
            case 87: {
               /* <a:latin> */
               props.setValue(22, parseRect(reader));
               break;
            }
            case 88: {
               /* <a:effectLst> */
               final ItemList items = ItemParser.parseItems(context, false, false);
               props.extra = items;
               break;
            }
            case 89: {
               /* <a:effectDag> */
               final ItemList items = ItemParser.parseItems(context, false, true);
               props.extra = items;
               break;
            }
            case 90: {
               /* <a:hlinkClick> */
               props.setValue(26, HyperlinkParser.readHyperlink(context));
               break;
            }
            case 91: {
               /* <a:hlinkMouseOver> */
               props.setValue(27, HyperlinkParser.readHyperlink(context));
               break;
            }
            case 92: {
               /* <a:uFill> */
               final XmlReader r = context.reader;
               // Only the six fill kinds are recognised inside uFill, and the last one found is
               // kept. With none, null is still stored in slot 29.
               Fill uf = null;
               while (r.isElement("uFill", 0)) {
                  final int tagId = elementNames.indexOf(r.getName());
                  switch (tagId) {
                     case 76: case 77: case 78: case 79: case 80: case 81: {
                        uf = (Fill) FillParser.parse(context.drawing());
                        break;
                     }
                     default: {
                        /* <?> */
                        skipUnknown(r);
                        r.next();
                        break;
                     }
                  }
               }

               props.setValue(29, uf);
               break;
            }
            case 93: {
               /* <a:uFillTx> */
               props.setValue(30, Boolean.TRUE);
               break;
            }
            case 94: {
               /* <a:uLn> */
               props.setValue(31, OutlineParser.parseOutline(context.drawing()));
               break;
            }
            case 95: {
               /* <a:uLnTx> */
               props.setValue(32, Boolean.TRUE);
               break;
            }
            case 96: {
               /* <a:rtl> */
               props.setValue(33, Boolean.TRUE);
               break;
            }
            case 31: {
               /* <a:extLst> */
               final ExtensionList<Extension> effects = (ExtensionList<Extension>) ExtensionListParser.parse(context.drawing());
               props.setValue(34, effects);
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               reader.next();
               break;
            }
         }
      }
   }

   /**
    * Parses paragraph-property attributes and all child elements into a
    * {@link ParagraphProps} value object. Recognises alignment,
    * indentation, spacing (line/before/after), RTL, linebreak flags, margins,
    * default run properties, bullet type, colour, font and size, tab stop
    * list, and the extension list.
    *
    * @param target target value object to populate.
    * @param context parsing context providing the reader and property flags.
    */
   public static void parseParagraphProperties(final ParagraphProps target, final ReaderContext context) {
      final XmlReader reader = context.reader;
      // Captured before the attribute loop for the same reason as in parseRunProperties: the child
      // loop below ends when the reader leaves this element.
      final String tagName = reader.getName();
      final PropertyFlags flags = context.flags;
      // Attribute pass for pPr, lvlNpPr and defPPr. lvl goes to setLevel and algn to setAlign,
      // while the remaining attributes use numbered property slots.
      while (reader.hasNext()) {
         final int tokenId = elementNames.indexOf(reader.getName());
         switch (tokenId) {
            case 101: {
               /* <@algn> */
               final String mode = reader.getText();
               target.setAlign(Units.ALIGN.parse(mode, 0));
               break;
            }
            case 102: {
               /* <@defTabSz> */
               target.setProperty(2, NumberUtil.toInt(reader.getPercentage(flags)));
               break;
            }
            case 103: {
               /* <@eaLnBrk> */
               target.setProperty(3, reader.getBoolean());
               break;
            }
            case 104: {
               /* <@hangingPunct> */
               target.setProperty(5, reader.getBoolean());
               break;
            }
            case 105: {
               /* <@fontAlgn> */
               final String capsStr = reader.getText();
               target.setProperty(4, Units.FONT_ALIGN.parse(capsStr, 3));
               break;
            }
            case 106: {
               /* <@indent> */
               target.setProperty(6, reader.getInt());
               break;
            }
            case 107: {
               /* <@latinLnBrk> */
               target.setProperty(7, reader.getBoolean());
               break;
            }
            case 108: {
               /* <@lvl> */
               target.setLevel(reader.getInt());
               break;
            }
            case 109: {
               /* <@marL> */
               target.setProperty(8, reader.getInt());
               break;
            }
            case 110: {
               /* <@marR> */
               target.setProperty(9, reader.getInt());
               break;
            }
            case 96: {
               /* <@rtl> */
               target.setProperty(10, reader.getBoolean());
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               break;
            }
         }
      }

      // Child pass. Bullet-related children share slots: buAutoNum, buBlip, buChar and buNone all
      // write slot 15, so the last of them in the document determines the bullet type.
      while (reader.isInside(tagName)) {
         final int tagId = elementNames.indexOf(reader.getName());
         switch (tagId) {
            case 123:
            case 124:
            case 125: {
               /* bullet size */
               final int id = elementNames.indexOf(reader.getName());
               double size = 0;
               int type = 0;
               switch (id) {
                  case 123: {
                     final String raw = reader.getAttr("val", "");
                     // The parsed percentage is multiplied by 100000. For example, a parsed value
                     // of 0.5 becomes a size of 50000 with kind 2.
                     size = Measures.parseScaled(raw, 1.0, flags)*100000.0;
                     type = 2;
                     break;
                  }
                  case 124: {
                     // buSzPts takes val as a double directly, with 1.0 when the attribute is
                     // missing, and gets kind 1.
                     size = reader.getDoubleAttr("val", 1.0);
                     type = 1;
                     break;
                  }
                  default:
                     /* <a:buSzTx> */
                     type = 0;
                     break;
               }

               final BulletSize space = new BulletSize(size, type);
               target.setProperty(16, space);
               break;
            }
            case 115: {
               /* <a:buAutoNum> */
               final String numType = reader.getAttr("type", "");
               final BulletProps bt = new BulletProps();
               // startAt defaults to 1 when the attribute is absent. The type text goes through
               // Units.AUTO_NUM.parse.
               bt.startAt = reader.getIntAttr("startAt", 1);
               bt.type = Units.AUTO_NUM.parse(numType, 11);
               target.setProperty(15, bt);
               break;
            }
            case 113: {
               /* <a:spcAft> */
               final LineSpacing spacing = parseSpacingPercent(reader, flags);
               target.setProperty(13, spacing);
               break;
            }
            case 112: {
               /* <a:lnSpc> */
               final LineSpacing spacing = parseSpacingPercent(reader, flags);
               target.setProperty(12, spacing);
               break;
            }
            case 114: {
               /* <a:spcBef> */
               final LineSpacing spacing = parseSpacingPercent(reader, flags);
               target.setProperty(14, spacing);
               break;
            }
            case 126: {
               /* <a:tabLst> */
               final TabStopList tabList = new TabStopList();
               // A new TabStopList is built for each tabLst and stored in slot 19 once its
               // children are read. An empty tabLst still stores an empty list.
               while (reader.isElement("tabLst", 0)) {
                  final int tag = elementNames.indexOf(reader.getName());
                  switch (tag) {
                     case 127: {
                        /* <a:tab> */
                        int x = 0;
                        int align = 1;
                        while (reader.hasNext()) {
                           final int tab = elementNames.indexOf(reader.getName());
                           switch (tab) {
                              case 101: {
                                 /* <@algn> */
                                 align = Units.TAB_ALIGN.parse(reader.getText(), 1);
                                 break;
                              }
                              case 128: {
                                 /* <@pos> */
                                 x = NumberUtil.toInt(XmlReader.parseLength(reader.getText(), 9, flags));
                                 break;
                              }
                              default: {
                                 /* <?> */
                                 skipUnknown(reader);
                                 break;
                              }
                           }
                        }

                        final Tab tab = new Tab(x, align, 0);
                        // ensureWritable is called before each insertion into tabStops. Entries
                        // are keyed by the tab's position.
                        tabList.ensureWritable();
                        tabList.tabStops.set(tab.position, tab);
                        break;
                     }
                     default: {
                        /* <?> */
                        skipUnknown(reader);
                        break;
                     }
                  }
               }

               target.setProperty(19, tabList);
               break;
            }
            case 116: {
               /* <a:buBlip> */
               final BulletProps bt = new BulletProps();
               while (context.reader.isElement("buBlip", 0)) {
                  final int open = elementNames.indexOf(context.reader.getName());
                  switch (open) {
                     case 129: {
                        /* <a:blip> */
                        bt.blip = FillParser.parseBulletPicture(context.drawing());
                        // The kind is set to 1 only when a blip child is found. A buBlip without
                        // one stores BulletProps with its default kind.
                        bt.type = 1;
                        break;
                     }
                     default: {
                        /* <?> */
                        skipUnknown(context.reader);
                        break;
                     }
                  }
               }

               target.setProperty(15, bt);
               break;
            }
            case 117: {
               /* <a:buChar> */
               final BulletProps bt = new BulletProps();
               final String symbol = reader.getAttr("char", "");
               // buChar keeps the char attribute, with an empty string when absent, through
               // BulletProps.setChar.
               bt.setChar(symbol);

               target.setProperty(15, bt);
               break;
            }
            case 119:
            case 120: {
               /* <a:buClr>, <a:buClrTx> */
               final BulletColor bc = new BulletColor();
               // buClrTx (120) stores a BulletColor without a color, while buClr (119) reads the
               // nested color. If none is found, the BulletColor's color field is left as it was.
               if (elementNames.indexOf(reader.getName()) == 119) {
                  final Properties color = PropertyUtils.readColorIn(reader, flags);
                  if (color != null) {
                     bc.color = color;
                  }
               }

               target.setProperty(17, bc);
               break;
            }
            case 118: {
               /* <a:buNone> */
               final BulletProps bt = new BulletProps();

               // buNone stores a fresh BulletProps with nothing set, replacing any bullet chosen
               // earlier in this element.
               target.setProperty(15, bt);
               break;
            }
            case 121:
            case 122: {
               /* <a:buFont>, <a:buFontTx> */
               final BulletFont bf = new BulletFont();
               // Only buFont (121) reads font attributes through parseRect. buFontTx stores an
               // empty BulletFont.
               if (elementNames.indexOf(reader.getName()) == 121) {
                  bf.font = parseRect(reader);
               }

               target.setProperty(18, bf);
               break;
            }
            case 111: {
               /* <a:defRPr> */
               target.withDefaults = true;

               final ProtoMessage rpr = target.getProperties();
               parseRunProperties(rpr, context);
               break;
            }
            case 31: {
               /* <a:extLst> */
               final ExtensionList<Extension> effects = (ExtensionList<Extension>) ExtensionListParser.parse(context.drawing());
               target.setProperty(20, effects);
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               break;
            }
         }
      }
   }

   /**
    * Parses the children of an {@code a:p} paragraph element (runs, fields,
    * breaks, math runs, paragraph properties and end-of-paragraph run
    * properties) into the supplied {@link Layout2}.
    *
    * @param para the {@link Layout2} to populate; each parsed inline element
    *             is appended in order.
    * @param context parsing context providing the reader and property flags.
    */
   public static void parseParagraphs(final Layout2 para, final ReaderContext context) {
      final XmlReader reader = context.reader;

      // Walks the children of one p element. A pPr or endParaRPr that appears several times is
      // merged into the same object returned by the paragraph's getter.
      while (reader.isElement("p", 0)) {
         final int tagName = elementNames.indexOf(reader.getName());
         switch (tagName) {
            case 49:
            case 50:
            case 51:
            case 52: {
               /* <a:br> fld r m */
               final StyleHolder temp = parseParagraphContent(context);
               para.items.add(temp);
               break;
            }
            case 54: {
               /* <a:endParaRPr> */
               final ProtoMessage props = para.getEndRunProperties();
               parseRunProperties(props, context);
               break;
            }
            case 53: {
               /* <a:pPr> */
               final ParagraphProps props = para.getParagraphProps();
               parseParagraphProperties(props, context);
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               reader.next();
               break;
            }
         }
      }
   }

   /**
   * Parses an {@code <lstStyle>} block, routing each per-level paragraph
   * style child to the corresponding slot in {@code target}.
   *
   * @param context carries the reader for stream access.
   * @param target  the {@link ListStyle} for this body.
   */
   public static void parseListStyles(final ReaderContext context, final ListStyle target) {
      final XmlReader reader = context.reader;

      // Each recognised child picks an existing ParagraphProps in target to parse into. defPPr
      // maps to defaultProperties, and lvl1pPr to lvl9pPr map to levelProperties[0] to [8].
      // levelProperties must therefore hold at least nine entries.
      while (reader.isElement("lstStyle", 0)) {
         final int tagName = elementNames.indexOf(reader.getName());
         final ParagraphProps props;
         switch (tagName) {
            case 39: {
               /* <a:defPPr> */
               props = target.defaultProperties;
               break;
            }
            case 40: {
               /* <a:lvl1pPr> */
               props = target.levelProperties[0];
               break;
            }
            case 41: {
               /* <a:lvl2pPr> */
               props = target.levelProperties[1];
               break;
            }
            case 42: {
               /* <a:lvl3pPr> */
               props = target.levelProperties[2];
               break;
            }
            case 43: {
               /* <a:lvl4pPr> */
               props = target.levelProperties[3];
               break;
            }
            case 44: {
               /* <a:lvl5pPr> */
               props = target.levelProperties[4];
               break;
            }
            case 45: {
               /* <a:lvl6pPr> */
               props = target.levelProperties[5];
               break;
            }
            case 46: {
               /* <a:lvl7pPr> */
               props = target.levelProperties[6];
               break;
            }
            case 47: {
               /* <a:lvl8pPr> */
               props = target.levelProperties[7];
               break;
            }
            case 48: {
               /* <a:lvl9pPr> */
               props = target.levelProperties[8];
               break;
            }
            default: {
               /* <?> */
               reader.next();
               props = null;
            }
         }

         if (props != null) {
            parseParagraphProperties(props, context);
         }
      }
   }

   /**
   * Parses a {@code <bodyPr>} element, populating {@code target} with
   * anchor, insets, autofit mode, geometry, 3-D settings, overflow settings
   * and the extension list.
   *
   * @param context carries the reader and the {@link PropertyFlags} snapshot.
   * @param target the {@link Settings2} to populate.
   * @param flags  property flags used when converting values.
   */
   public static void parseBodyProperties(final ReaderContext context, final Settings2 target, final PropertyFlags flags) {
      final XmlReader reader = context.reader;

      // Attribute pass for bodyPr. The four insets map as lIns to A, tIns to B, rIns to C and bIns
      // to D. Each is parsed as a length and then narrowed to int.
      while (reader.hasNext()) {
         final int tagName = elementNames.indexOf(reader.getName());
         switch (tagName) {
            case 6: {
               /* <@anchor> */
               final String mode = reader.getText();
               target.setAlign(Units.ANCHOR.parse(mode, 0));
               break;
            }
            case 7: {
               /* <@anchorCtr> */
               target.setAnchorCtr(reader.getBoolean());
               break;
            }
            case 11: {
               /* <@rIns> */
               final double fixed = XmlReader.parseLength(reader.getText(), 9, flags);
               target.setInsetC(NumberUtil.toInt(fixed));
               break;
            }
            case 10: {
               /* <@tIns> */
               final double fixed = XmlReader.parseLength(reader.getText(), 9, flags);
               target.setInsetB(NumberUtil.toInt(fixed));
               break;
            }
            case 8: {
               /* <@bIns> */
               final double fixed = XmlReader.parseLength(reader.getText(), 9, flags);
               target.setInsetD(NumberUtil.toInt(fixed));
               break;
            }
            case 9: {
               /* <@lIns> */
               final double fixed = XmlReader.parseLength(reader.getText(), 9, flags);
               target.setInsetA(NumberUtil.toInt(fixed));
               break;
            }
            case 12: {
               /* <@forceAA> */
               target.setAttr(5, reader.getBoolean());
               break;
            }
            case 13: {
               /* <@fromWordArt> */
               target.setAttr(6, reader.getBoolean());
               break;
            }
            case 14: {
               /* <@rot> */
               target.setAttr(8, new ArcAngle(reader.getLong()));
               break;
            }
            case 15: {
               /* <@numCol> */
               target.setNumCol(reader.getInt());
               break;
            }
            case 16: {
               /* <@rtlCol> */
               target.setAttr(4, reader.getBoolean()? 1 : 0);
               break;
            }
            case 17: {
               /* <@spcCol> */
               target.setAttr(10, reader.getInt());
               break;
            }
            case 18: {
               /* <@compatLnSpc> */
               target.setAttr(15, reader.getBoolean());
               break;
            }
            case 19: {
               /* <@spcFirstLastPara> */
               target.setStrike(reader.getBoolean());
               break;
            }
            case 20: {
               /* <@horzOverflow> */
               final String vert = reader.getText();
               target.setAttr(11, Units.HORZ_OVERFLOW.parse(vert, 0));
               break;
            }
            case 21: {
               /* <@upright> */
               target.setWrap(reader.getBoolean());
               break;
            }
            case 22: {
               /* <@vert> */
               final String cap = reader.getText();
               target.setVert(Units.VERT.parse(cap, 0));
               break;
            }
            case 23: {
               /* <@vertOverflow> */
               final String strike = reader.getText();
               target.setOption(12, Units.VERT_OVERFLOW.parse(strike, 0));
               break;
            }
            case 24: {
               /* <@wrap> */
               final String wrap = reader.getText();
               target.setOption(14, Units.WRAP.parse(wrap, 0));
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               break;
            }
         }
      }

      // Child pass. noAutofit, normAutofit and spAutoFit each replace target.autofit, so the last
      // autofit element wins.
      while (reader.isElement("bodyPr", 0)) {
         final Autofit fit;
         final int tagName = elementNames.indexOf(reader.getName());
         switch (tagName) {
            case 25: {
               /* <a:noAutofit> */
               fit = new PlainStyle();

               target.autofit = fit;
               break;
            }
            case 26: {
               // Both attributes are read while the reader is still on normAutofit. A missing
               // attribute gives an empty string to the parse calls below.
               final String scale = reader.getAttr("fontScale", "");
               final String redutcion = reader.getAttr("lnSpcReduction", "");
               /* <a:normAutofit> */
               final FontScaleAutofit norm = new FontScaleAutofit();
               fit = norm;
               // fontScale goes through parseScaled with scale 1.0 and lnSpcReduction through
               // parsePercent, both under the flags passed in.
               norm.fontScale = Measures.parseScaled(scale, 1.0, flags);
               norm.lineSpacingReduction = Measures.parsePercent(redutcion, flags);

               target.autofit = fit;
               break;
            }
            case 27: {
               /* <a:spAutoFit> */
               fit = new TextStyle();

               target.autofit = fit;
               break;
            }
            case 28: {
               /* <a:prstTxWarp> */
               final String tx = reader.getAttr("prst", "");

               final ShapeGeometry g = new ShapeGeometry();
               // The preset name from prst is parsed for the geometry's preset field, but the raw
               // string tx is kept as the key for the definition lookup and as the root element
               // name below.
               g.preset = Units.TEXT_WARP.parse(tx, 1);

               target.geometry = g;

               if (presetShapeDefinitions == null) {
                  presetShapeDefinitions = new PresetShapeLoader();
               }

               final String path;
               try {
                  /* load the preset definitions once, then look up this preset */
                  if (PresetShapeLoader.presetCache == null) {
                     synchronized (PresetShapeLoader.cacheLock) {
                        if (PresetShapeLoader.presetCache == null) {
                           PresetShapeLoader.presetCache = PresetShapeLoader.loadPresetShapes();
                        }
                     }
                  }
                  path = PresetShapeLoader.presetCache.get(tx);
               } catch (Exception e) {
                  throw new RuntimeException(e);
               }

               // If the cache has no definition for tx, or an empty one, preset geometry is
               // skipped. The document's own avLst below is still read.
               if (StringUtil.isNotEmpty(path)) {
                  /* parse shape desc geometry */
                  final XmlReader sub = new XmlReader(path, null);
                  while (sub.isElement(tx, 0)) {
                     final int id = elementNames.indexOf(sub.getName());
                     switch (id) {
                        case 33: {
                           /* <a:avLst> */
                           GuideParser.parseGuides(target.getTextWarp().geometry.values, true, sub, null);

                           break;
                        }
                        case 35: {
                           /* <a:gdLst> */
                           while (sub.isElement("gdLst", 0)) {
                              final int in = elementNames.indexOf(sub.getName());
                              switch (in) {
                                 case 38: {
                                    /* <a:gd> */
                                    GuideParser.parseGuidesNamed(false, target.getTextWarp().geometry.values, true, sub, null);
                                    break;
                                 }
                                 default: {
                                    /* <?> */
                                    skipUnknown(sub);
                                    sub.next();
                                    break;
                                 }
                              }
                           }

                           break;
                        }
                        case 34: {
                           /* <a:pathLst> */
                           while (sub.isElement("pathLst", 0)) {
                              final int id2 = elementNames.indexOf(sub.getName());
                              switch (id2) {
                                 case 37: {
                                    /* <a:path> */
                                    final ShapePath geo = ShapePathParser.parsePath(sub, flags);
                                    final ShapeGeometry geometry = target.getTextWarp();
                                    if (geo != null) {
                                       // Paths that ShapePathParser returns as null are dropped.
                                       // The others are appended in document order to the geometry
                                       // returned by getTextWarp.
                                       ListUtil.add(geometry.paths, geo);
                                    }
                                    break;
                                 }
                                 default: {
                                    /* <?> */
                                    skipUnknown(sub);
                                    sub.next();
                                    break;
                                 }
                              }
                           }

                           break;
                        }
                        case 36: {
                           /* <a:ahLst> */
                           skipSubtree(sub);
                           break;
                        }
                        default: {
                           /* <?> */
                           skipUnknown(sub);
                           sub.next();
                           break;
                        }
                     }
                  }
               }

               // The document's own prstTxWarp children are read only after the preset definition.
               // Its avLst values are parsed into the same values collection.
               while (reader.isElement("prstTxWarp", 0)) {
                  final int id = elementNames.indexOf(reader.getName());
                  switch (id) {
                     case 33: {
                        /* <a:avLst> */
                        GuideParser.parseGuides(target.getTextWarp().geometry.values, false, reader, null);
                        break;
                     }
                     default: {
                        /* <?> */
                        skipUnknown(reader);
                        reader.next();
                        break;
                     }
                  }
               }

               break;
            }
            case 29: {
               /* <a:scene3d> */
               target.scene = Scene3DReader.readScene3DFlagged(context, false, flags);
               break;
            }
            case 30: {
               /* <a:sp3d> */
               target.shape3d = Scene3DReader.readShape3DFlagged(context, false, flags);
               break;
            }
            case 31: {
               /* <a:extLst> */
               final ExtensionList<Extension> effects = (ExtensionList<Extension>) ExtensionListParser.parse(context.drawing());
               target.extensions = effects;
               break;
            }
            case 32: {
               /* <a:flatTx> */
               skipSubtree(reader);
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               reader.next();
               break;
            }
         }
      }
   }

   //Text body
   /**
   * Parses a text body element from {@code context}'s reader,
   * populating {@code target}.
   * <p>
   * Delegates to {@link #parseBodyProperties} for {@code <bodyPr>},
   * {@link #parseListStyles} for {@code <lstStyle>}, and
   * {@link #parseParagraphs} for each {@code <p>} child.
   *
   * @param context carries the reader and the {@link PropertyFlags} snapshot.
   * @param target  the {@link TextBody} to populate.
   * @param tagName the name of the enclosing text body element.
   */
   public static void parseTextBody(final ReaderContext context, final TextBody target, final String tagName) {
      final XmlReader reader = context.reader;

      // Walks the children of the element named by tagName, which lets the same method serve any
      // text body element whose name the caller passes. For example, parseTxSp passes txBody.
      while (reader.isElement(tagName, 0)) {
         final int tagId = elementNames.indexOf(reader.getName());
         switch (tagId) {
            case 3: {
               /* <a:p> */
               final Layout2 paragraph = new Layout2();
               parseParagraphs(paragraph, context);

               target.getParagraphs().add(paragraph);
               break;
            }
            case 4: {
               /* <a:lstStyle> */
               final ListStyle lst = target.getListStyle();
               parseListStyles(context, lst);
               break;
            }
            case 5: {
               /* <a:bodyPr> */
               final Settings2 settings = target.getBodyProperties();
               // Body properties are converted with the context's own flags, while
               // parseBodyProperties also receives the reader through the context.
               parseBodyProperties(context, settings, context.flags);
               break;
            }
            default: {
               /* <?> */
               skipUnknown(reader);
               reader.next();
               break;
            }
         }
      }
   }

   /** Element and attribute names; the parsers switch on their index. */
   public static final TableTagSet elementNames = new TableTagSet("txBody", "useSpRect", "xfrm", "p", "lstStyle", "bodyPr"
      , "anchor", "anchorCtr", "bIns", "lIns", "tIns", "rIns", "forceAA", "fromWordArt", "rot", "numCol", "rtlCol", "spcCol", "compatLnSpc"
      , "spcFirstLastPara", "horzOverflow", "upright", "vert", "vertOverflow", "wrap", "noAutofit", "normAutofit", "spAutoFit"
      , "prstTxWarp", "scene3d", "sp3d", "extLst", "flatTx", "avLst", "pathLst", "gdLst", "ahLst", "path", "gd", "defPPr", "lvl1pPr"
      , "lvl2pPr", "lvl3pPr", "lvl4pPr", "lvl5pPr", "lvl6pPr", "lvl7pPr", "lvl8pPr", "lvl9pPr", "br", "fld", "r", "m", "pPr", "endParaRPr"
      , "t", "rPr", "altLang", "b", "baseline", "bmk", "cap", "dirty", "err", "i", "kern", "kumimoji", "lang", "noProof", "normalizeH"
      , "smtClean", "smtId", "spc", "strike", "sz", "u", "blipFill", "gradFill", "grpFill", "noFill", "pattFill", "solidFill", "ln"
      , "highlight", "cs", "ea", "sym", "latin", "effectLst", "effectDag", "hlinkClick", "hlinkMouseOver", "uFill", "uFillTx", "uLn"
      , "uLnTx", "rtl", "charset", "panose", "pitchFamily", "typeface", "algn", "defTabSz", "eaLnBrk", "hangingPunct", "fontAlgn"
      , "indent", "latinLnBrk", "lvl", "marL", "marR", "defRPr", "lnSpc", "spcAft", "spcBef", "buAutoNum", "buBlip", "buChar", "buNone"
      , "buClr", "buClrTx", "buFont", "buFontTx", "buSzPct", "buSzPts", "buSzTx", "tabLst", "tab", "pos", "blip", "spcPct", "spcPts");
}
