/*
 * Turns a field's computed value into its displayed rich text and decides which result formatters
 * apply. buildResult first tries a numeric format from the field's format switches. It then tries
 * the \# picture switch, then section page numbering with an optional chapter prefix, then date
 * formatting. Finally it applies each case or width switch to whatever text came out. formatValue
 * is the numeric step and is reused to reformat a date result. Every method reads the switch list
 * that getFormatOps builds once from the host field and caches in formatOps.
 */
package app.layout;

import app.text.CultureInfo;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.NumberUtil;
import app.text.NumberWords;
import app.text.ThreadLocalHolder;
import app.text.SimilarityMatcher;
import app.text.DocumentNode;
import app.base.Maps;
import css.layout.LayoutLogger;
import css.layout.StreamWrapper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class Registry {
   public FormatSwitchList formatOps;
   public FieldBase host;

   /**
    * Serves as a label-format option holder whose only state is flag; accepts reports whether flag
    * is nonzero, and transform maps 5, 6 and 7 to 0 while leaving other values unchanged.
    */
   public static final class ToggleState implements LabelFormatOptions {
      public int flag = 0;

      public ToggleState(byte unused) {
      }

      @Override
      public final boolean accepts(char c) {
         return flag != 0;
      }

      @Override
      public final int getFlag(int allCaps) {
         return flag;
      }

      @Override
      public final void setFlag(int association) {
         flag = association;
      }

      @Override
      public final int transform(int oldValue) {
         return oldValue != 5 && oldValue != 6 && oldValue != 7 ? oldValue : 0;
      }
   }

   public Registry(FieldBase host) {
      this.host = host;
   }

   /**
    * Returns whether any step produced or changed text; the text and its quiet flag are passed
    * back through context, which is set to null when no text exists.
    */
   public final boolean buildResult(FieldData j, StreamWrapper<ParsedFieldCode> context) {
      StreamWrapper<RichString> text = new StreamWrapper<>(null);
      LayoutLogger html = new LayoutLogger(false, 0);
      // A successful numeric format skips the picture, page-number and date steps, but the case
      // transforms below still apply.
      boolean flag = this.formatValue(j, text);
      if (!flag) {
         text.object = RichString.parse(j.getText());
         html.quiet = false;
         // Only the \# picture switch is read here; its argument may be absent even when the
         // switch itself is present.
         FieldEntry pictureSwitch = this.host.getOrBuildFieldTree().getSwitch("\\#");
         TextCell argument = pictureSwitch != null ? pictureSwitch.argument : null;
         RichString codeTemplate = null;
         if (argument != null) {
            // The parsed argument text is computed once and cached on the argument.
            if (argument.format == null) {
               FieldTextReader parser = new FieldTextReader(argument);
               RichString parsed;
               try {
                  // The argument must hold at most one token: no token yields an empty template, a
                  // second token throws, and the parser is disposed in either case.
                  if (!parser.advance(FieldTextReader.isInline(argument), false)) {
                     parsed = RichString.EMPTY;
                  } else {
                     parsed = parser.current().toRichString();
                     if (parser.advance(false, false)) {
                        throw new IllegalStateException();
                     }
                  }
               } finally {
                  parser.dispose();
               }

               argument.format = parsed;
            }

            codeTemplate = argument.format;
            // A visible argument is scanned once: a backslash toggles escaping and is itself kept
            // only when already escaped or when the scanner keeps escapes, while an unescaped
            // picture character is dropped.
            if (!argument.isHidden()) {
               // Resolves backslash escapes in the picture text.
               PictureScanner scanner = new PictureScanner(true, true);
               int length = codeTemplate.items.length;
               RichStringBuilder trimmed = null;

               for (int k = 0; k < length; k++) {
                  CasedChar ch = codeTemplate.pointAt(k);
                  char c = ch.value;
                  if (c == '\\') {
                     if (scanner.escaped || !scanner.stripEscapes && scanner.keepEscapes) {
                        trimmed = scanner.append(trimmed, ch, k);
                     }

                     scanner.escaped ^= true;
                  } else if (!scanner.isPictureChar(c, k, length) || scanner.escaped) {
                     trimmed = scanner.append(trimmed, ch, k);
                     scanner.escaped = false;
                  }
               }

               // If nothing was kept, the template becomes empty and the picture step is skipped.
               codeTemplate = trimmed != null ? trimmed.build() : RichString.EMPTY;
            }
         }

         if (!RichString.isNullOrEmpty(codeTemplate)) {
            int[] measure = new int[]{40, 30};
            Objects.requireNonNull(codeTemplate);
            RichStringBuilder builder = new RichStringBuilder(6, null);
            Iterator<DocumentNode> iterator = codeTemplate.iterator();

            while (iterator.hasNext()) {
               CasedChar cSpec = (CasedChar)iterator.next();
               // Attributes 40 and 30 are removed from a deep clone, so the styles of the cached
               // template stay as they were.
               Emitter rSpec = (Emitter)cSpec.style.deepClone();

               for (int k = 0; k < 2; k++) {
                  rSpec.removeAttr(measure[k]);
               }

               builder.appendChar(cSpec.value, rSpec);
            }

            RichString spec = builder.build();
            Objects.requireNonNull(this.host.getParagraph().getDocument().getFieldOptions());
            // A null result from format leaves the parsed value text in place and flag false.
            ParsedFieldCode code = j.format(spec, false, false, null);
            if (code != null) {
               text.object = code.text;
               html.quiet = code.quiet;
               flag = true;
            }
         }

         // Page-number fallback: it needs a numeric value and a section, formats the number with
         // the section's property 2010, and counts as done even when no chapter prefix is added.
         if (!flag) {
            text.object = null;
            boolean result = false;
            NumberValue fontStyle = new NumberValue(0.0);
            boolean failed = !j.tryGetNumber(fontStyle);
            double number = fontStyle.value;
            SectionInfo styleObj;
            if (!failed && (styleObj = (SectionInfo) this.host.getSection()) != null) {
               text.object = RichString.parse(
                  NumberFormatter.formatInt((int)number, (Integer)styleObj.properties.getProperty(2010), false)
               );
               String name = null;
               // A nonzero property 2190 asks for a chapter prefix taken from a heading found near
               // the field.
               if ((Integer)styleObj.properties.getProperty(2190) != 0) {
                  FieldBase fieldBase = this.host;
                  ChapterFinder sequenceNumberProviderator = new ChapterFinder(fieldBase, styleObj);
                  int nodeType = sequenceNumberProviderator.field.getFieldLength();
                  Paragraph stacker;
                  // Field kind 33 uses its own paragraph and kind 37 uses the paragraph that owns
                  // the nested field; any other kind gets no prefix.
                  if (nodeType == 33) {
                     stacker = sequenceNumberProviderator.field.getParagraph();
                  } else if (nodeType == 37) {
                     stacker = ((NestedField)sequenceNumberProviderator.field).getOwnerParagraph();
                  } else {
                     stacker = null;
                  }

                  if (stacker != null) {
                     ListParagraph partner;
                     // Outside an ancestor of kind 4, the heading search tries one set of flags
                     // and falls back to another. Inside one, kind 37 gets no heading, and
                     // compatibility versions below 15 search before the field. Newer versions
                     // prefer the heading at the paragraph's numbering level.
                     if (stacker.getAncestor(4) == null) {
                        if (sequenceNumberProviderator.findHeading(stacker, false, true) != null) {
                           partner = sequenceNumberProviderator.findHeading(stacker, false, true);
                        } else {
                           partner = sequenceNumberProviderator.findHeading(stacker, true, false);
                        }
                     } else if (sequenceNumberProviderator.field.getFieldLength() == 37) {
                        partner = null;
                     } else if (((Document2) sequenceNumberProviderator.field.getParagraph().getDocument()).compatibility.version < 15) {
                        partner = sequenceNumberProviderator.findHeadingBefore(sequenceNumberProviderator.field);
                     } else {
                        NumberingInfo numbering = sequenceNumberProviderator.paragraph.getNumbering();
                        partner = numbering != null && numbering.isNumbered()
                           ? sequenceNumberProviderator.headingFor(numbering.findLevel(8, 0, true))
                           : null;
                        if ((partner != null ? partner : sequenceNumberProviderator.findHeading(sequenceNumberProviderator.paragraph, false, false)) != null) {
                           if (partner == null) {
                              partner = sequenceNumberProviderator.findHeading(sequenceNumberProviderator.paragraph, false, false);
                           }
                        } else {
                           partner = sequenceNumberProviderator.findHeading(sequenceNumberProviderator.paragraph, true, true);
                        }
                     }

                     if (partner != null) {
                        // The chapter name is the heading's list-level number format, rendered
                        // through a fresh ToggleState.
                        name = ListLabelFormatter.format(partner.getListLevel().numberFormat, new Registry.ToggleState((byte)0));
                     }
                  }
               }

               if (NameFilter.hasText(name)) {
                  // Separator between the chapter number and the page number.
                  int sepSetting = (Integer)styleObj.properties.getProperty(2020);
                  // Settings 0 to 4 select -, ., :, an em dash or an en dash; for example, chapter
                  // 2 with setting 0 and page 5 gives 2-5.
                  int separator = switch (sepSetting) {
                     case 0 -> 45;
                     case 1 -> '.';
                     case 2 -> ':';
                     case 3 -> 8212;
                     case 4 -> 8211;
                     default -> throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: separator");
                  };
                  // The chapter text and separator get a new default Emitter, while the page text
                  // keeps its own styles.
                  RichStringBuilder merged = new RichStringBuilder(name.length() + 1 + text.object.items.length);
                  merged.appendText(name, new Emitter());
                  merged.appendChar((char)separator, new Emitter());
                  merged.append(text.object);
                  text.object = merged.build();
               }

               result = true;
            }

            flag = result;
         }
      }

      RichString current = text.object;
      boolean quiet = html.quiet;
      boolean formatted = false;
      // Date step, run only when nothing earlier succeeded: a \@ switch value wins over the
      // field's default date format, and the document's field options are required only for an
      // explicit switch.
      if (!flag) {
         text.object = RichString.parse(j.getText());
         String eonormalForm = this.host.getOrBuildFieldTree().getSwitchValue("\\@", false);
         boolean justStopRunOnWord = eonormalForm != null;
         if (!justStopRunOnWord) {
            eonormalForm = this.host.getDefaultDateFormat();
         }

         if (eonormalForm != null) {
            if (justStopRunOnWord) {
               Objects.requireNonNull(this.host.getParagraph().getDocument().getFieldOptions());
            }

            String newValue = j.formatDateTime(eonormalForm, this.host.getWidthSetting(), null);
            if (newValue != null) {
               text.object = RichString.parse(newValue);
               formatted = true;
            }
         }

         current = text.object;
         // A formatted date is passed once more through formatValue when the numeric format code
         // has a name, so that the numeric format can reshape it.
         if (formatted && !RichString.isNullOrEmpty(current)) {
            int fCode = this.getFormatOps().getNumberFormat();
            String nsp = (String)Maps.get(FormatCodes.NAMES, fCode);
            if (NameFilter.hasText(nsp)) {
               StreamWrapper<RichString> textx = new StreamWrapper<>(null);
               boolean reformatted = this.formatValue(new LiteralSource(current.textContent()), textx);
               if (reformatted) {
                  current = textx.object;
               }
            }
         }
      }

      // From here, current holds the chosen text: the earlier result when a numeric, picture or
      // page step succeeded, otherwise the date text or the raw value text.
      text.object = current;
      Objects.requireNonNull(this.host.getParagraph().getDocument().getFieldOptions());
      boolean anyTransform = false;
      Iterator<Integer> codes = this.getFormatOps().iterator();

      // Every switch code is visited in order, and each case switch acts on the previous one's
      // output, so with both upper and lower present the later switch wins.
      while (codes.hasNext()) {
         int tCode = codes.next();
         // Codes map to transforms: 52 is upper case, 51 lower case, 49 capitalises each word, 50
         // capitalises the first letter and 15 gives full width; other codes are ignored here.
         int tflag = switch (tCode) {
            case 15 -> 5;
            case 49 -> 3;
            case 50 -> 4;
            case 51 -> 2;
            case 52 -> 1;
            default -> 0;
         };
         if (tflag != 0) {
            RichString value = text.object;
            switch (tflag) {
               case 1: {
                  ArrayList<DocumentNode> list = new ArrayList<>(value.items.length);

                  for (DocumentNode chunk : value.items) {
                     list.add(((CasedChar)chunk).toUpper());
                  }

                  value = new RichString(list);
                  break;
               }
               case 2: {
                  ArrayList<DocumentNode> list = new ArrayList<>(value.items.length);

                  for (DocumentNode chunk : value.items) {
                     list.add((CasedChar)((CasedChar)chunk).toLowerCase());
                  }

                  value = new RichString(list);
                  break;
               }
               case 3: {
                  Objects.requireNonNull(value, "s");
                  RichStringBuilder buffer = new RichStringBuilder(value);
                  // tCode is reused as an in-word flag: whitespace resets it, the first character
                  // after that is title-cased and the rest are lowercased, so hELLO wORLD becomes
                  // Hello World.
                  tCode = 0;

                  for (int i = 0; i < buffer.getLength(); i++) {
                     CasedChar cr = buffer.get(i);
                     if (NameFilter.isSpace(cr.value)) {
                        tCode = 0;
                     } else if (tCode == 0) {
                        CasedChar upper = cr.toTitleCase();
                        ((ArrayList)buffer.points).set(i, upper);
                        tCode = 1;
                     } else {
                        CasedChar lowered = new CasedChar(Character.toLowerCase(cr.value), cr.style);
                        ((ArrayList)buffer.points).set(i, lowered);
                     }
                  }

                  value = buffer.build();
                  break;
               }
               case 4: {
                  Objects.requireNonNull(value, "s");
                  RichStringBuilder buffer = new RichStringBuilder(value);

                  // Only the first non-space character is title-cased; the rest are left as they
                  // are.
                  for (int i = 0; i < buffer.getLength(); i++) {
                     CasedChar cr = buffer.get(i);
                     if (!NameFilter.isSpace(cr.value)) {
                        CasedChar upper = cr.toTitleCase();
                        ((ArrayList)buffer.points).set(i, upper);
                        break;
                     }
                  }

                  value = buffer.build();
                  break;
               }
               case 5: {
                  if (!RichString.isNullOrEmpty(value)) {
                     RichStringBuilder buffer = new RichStringBuilder(6, null);
                     Iterator<DocumentNode> chars = value.iterator();

                     // Printable ASCII becomes its full-width form, the space the ideographic space.
                     while (chars.hasNext()) {
                        DocumentNode cx = chars.next();
                        int c = ((CasedChar)cx).value;
                        if (c > ' ' && c < 127) {
                           // Adding 65248 maps ! through ~ onto their full-width forms, so A (65)
                           // becomes U+FF21 (65313); a space becomes U+3000 and any other
                           // character is copied unchanged.
                           buffer.appendWithStyle((char)(c + 65248), (CasedChar)cx);
                        } else if (c == ' ') {
                           buffer.appendWithStyle((char)12288, (CasedChar)cx);
                        } else {
                           ListUtil.addItem(buffer.points, (CasedChar)cx);
                        }
                     }

                     value = buffer.build();
                  } else {
                     value = RichString.EMPTY;
                  }
                  break;
               }
               default:
                  throw new IllegalStateException("Unknown char case specified.");
            }

            text.object = value;
            anyTransform = true;
         }
      }

      RichString result = text.object;
      context.object = result != null ? new ParsedFieldCode(result, quiet) : null;
      // True when a numeric, picture or page step, a date format or any transform produced text.
      return flag || formatted || anyTransform;
   }

   /**
    * Writes the number formatted under the field's numeric format code into text and returns true.
    * It returns false and leaves text null when the value is not a number, is negative after
    * truncation, or the code is 0, 15 or 41.
    */
   public final boolean formatValue(FieldData j, StreamWrapper<RichString> text) {
      text.object = null;
      NumberValue fontStyle = new NumberValue(0.0);
      boolean failed = !j.tryGetNumber(fontStyle);
      double number = fontStyle.value;
      if (failed) {
         return false;
      }

      // The cast truncates toward zero, so -0.5 becomes 0 and is still formatted.
      long longValue = (long)number;
      if (longValue < 0L) {
         return false;
      }

      int fCode = this.getFormatOps().getNumberFormat();
      if (fCode != 0) {
         Objects.requireNonNull(this.host.getParagraph().getDocument().getFieldOptions());
         if (fCode != 15) {
            String caseFolding;
            if (fCode != 20) {
               if (fCode == 41) {
                  return false;
               }

               // Any other code maps to a numbering style and is formatted with the system
               // culture.
               int charCase = FormatCodes.toStyle(fCode);
               caseFolding = NumberFormatter.formatLong(longValue, charCase, "", false, CultureInfo.getSystemCultureName());
            } else {
               // Amount in words followed by the fraction as "nn/100".
               StringBuilder words = NumberWords.toWords(longValue, true, false, 0);
               words.append(' ');
               String conjunction = NumberWords.forLanguage(0).getConjunction();
               if (conjunction != null) {
                  words.append(conjunction);
               }

               words.append(' ');
               long fraction = NumberUtil.round((number - longValue) * 100.0);
               String cents = ThreadLocalHolder.state.get().twoDigits.format(fraction);
               if (cents != null) {
                  words.append(cents);
               }

               caseFolding = words.append("/100").toString();
            }

            text.object = RichString.parse(caseFolding);
            return true;
         }
      }

      return false;
   }

   /**
    * Collects the text-range filter (code 53) and switch-tree filter (code 54) named by the
    * switches, falls back to the host or a default text-range filter, and adds the empty formatter
    * for field kind 59.
    */
   public final ResultFormatter buildFilters() {
      SwitchTree filters = new SwitchTree();
      int count = this.getFormatOps().getCount();

      // Walking backwards and inserting at the front keeps switch order while skipping any type
      // already added, so each type sits where it last occurs; for example, codes 53, 54, 53 give
      // a switch tree followed by a text-range filter.
      for (int k = count - 1; k >= 0; k--) {
         int code = this.getFormatOps().get(k);
         ResultFormatter filter;
         if (code == 53) {
            filter = new TextRangeProvider(this.host);
         } else if (code == 54) {
            filter = new SwitchTree(this.host);
         } else {
            continue;
         }

         if (filters.containsType(filter)) {
            continue;
         }

         ((ArrayList)filters.content).add(0, filter);
      }

      if (((ArrayList)filters.content).size() == 0) {
         // With no switch filters, a host that is itself a ResultFormatter is used; otherwise a
         // text-range filter is added only for field kinds not excluded below, and only when the
         // \# switch value is empty.
         ResultFormatter own = this.host instanceof ResultFormatter ? (ResultFormatter)this.host : null;
         if (own == null) {
            FieldBase field = this.host;
            int type = field.getFieldLength();
            // Kind 72 is excluded only when it carries a \f switch; the other listed kinds are
            // always excluded.
            boolean allowed = type != 0
               && type != 7
               && type != 55
               && (type != 72
                  ? type != 79 && type != 95 && type != 2 && type != 3 && type != 35 && type != 36 && type != 67 && type != 68
                  : ((FieldBase)field).getOrBuildFieldTree().getSwitch("\\f") == null);
            if (allowed && SimilarityMatcher.isEmpty(this.host.getOrBuildFieldTree().getSwitchValue("\\#", false))) {
               own = new TextRangeProvider(this.host);
               filters.addIfAbsent(own);
            }
         } else {
            filters.addIfAbsent(own);
         }
      }

      if (this.host.getFieldLength() == 59) {
         filters.addIfAbsent(EmptyFormatter.INSTANCE);
      }

      return filters;
   }

   public FormatSwitchList getFormatOps() {
      // Built from the field tree on first use and then cached, so later changes to the tree are
      // not seen by this registry.
      return this.formatOps != null ? this.formatOps : (this.formatOps = new FormatSwitchList(this.host.getOrBuildFieldTree()));
   }
}
