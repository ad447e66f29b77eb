/*
 * Receives PageVisitor callbacks and writes HTML for them. Lines become sized divs, groups become
 * nested divs with transform, clip and direction, text runs become spans with a CSS class per
 * font, and images become img elements. Decorated boxes that fail the simple-shape test accumulate
 * in pendingBox. The pending boxes are drawn as one SVG before the next element, flush or group
 * end, which keeps them in document order. boxStack holds the groups whose div is open. A
 * flattened group is drawn whole in startBox, and until its endBox, isHidden suppresses its
 * contents. Unless graphics are embedded, SVG output is saved once per distinct content and
 * referenced from an object element.
 */
package app.text;

import app.font.Crypto;
import app.font.FontUtils;
import app.font.PathUtils;

// Writes a tree of shapes and text runs out as absolutely positioned HTML
// elements. Shapes that plain HTML can't express are drawn to SVG or to a
// bitmap and embedded.
public final class HtmlRenderer extends PageVisitor {

  /**
   * Source of options, CSS class names, the font class table, title text and resource saving.
   */
  public HtmlPageExporter context;
  /**
   * Accumulates decorated boxes that aren't written as divs. It is null while nothing is pending.
   */
  public ShapeGroup pendingBox;
  /**
   * Created on first use by either flush or flattened-group drawing, then reused.
   */
  public BoundsCalculator boxMeasurer;
  /**
   * Groups whose div is currently open. The top group decides isHidden, isRtl and whether image
   * bounds are transformed.
   */
  public ObjectStack<ShapeGroup> boxStack = new ObjectStack<>();

  /**
   * Pending shapes are flushed before the last open element closes, so they end up inside it.
   * visitLine leaves its div open, and this writes one end element.
   */
  @Override public final void finishRender() {
    flushPendingBox();
    writer.writeEndElement(true);
    writer.writeEndDocument();
  }

  // Returns the only path of the item if that path consists of a single
  // BatchEvent segment, else null.
  public static GeometryPath findSingleInlineChild(DrawItem decoratedBox) {
    if (decoratedBox.geometry.paths.size() == 0 ||
        decoratedBox.geometry.paths.size() > 1) {
      return null;
    }

    // Callers rely on a non-null result meaning segment 0 can be cast to BatchEvent.
    GeometryPath pathPtr = decoratedBox.geometry.paths.get(0);
    if (pathPtr.segments.size() == 0 ||
        pathPtr.segments.size() > 1 ||
        !(pathPtr.segments.get(0) instanceof BatchEvent)) {
      return null;
    }

    return pathPtr;
  }

  @Override public final void endBox(ShapeGroup group) {
    // Empty groups were never pushed by startBox, so they have nothing to close.
    if (group.size() == 0) { return; }
    // startBox returns early for groups nested in a flattened group, so only the flattened group
    // itself may pop here.
    if (isHidden() && boxStack.peek() != group) { return; }

    // Flushing first keeps pending shapes inside the group's div.
    flushPendingBox();
    writer.writeEndElement(true);
    boxStack.pop();
    // The link is closed after the div, matching startBox, which opens the link before the div.
    endLink(group.link);
  }

  @Override public final void visitDecoratedBox(DrawItem decoratedBox) {
    if (isHidden()) { return; }

    // Only items with a plain fill and a plain, undashed border around a
    // single line or axis-aligned rectangle are written as a styled <div>;
    // everything else is collected and drawn as a graphic.
    final Brush color = decoratedBox.brush;
    final boolean isSimpleColor =
        decoratedBox.pictureFill == null &&
        (color == null || color.type == 0);
    final LineStyle border = decoratedBox.lineStyle;
    final boolean borderLooksOk =
        (border == null ||
         ((border.dashPattern == null || border.dashPattern.length <= 0) && (border.brush == null || border.brush.type == 0)));

    boolean isHorizontal = false;
    if (isSimpleColor && borderLooksOk) {
      final DrawItem box = decoratedBox.copy();

      // The clip transform is applied before the shape test, so the test sees transformed
      // coordinates.
      if (box.clip != null && !box.clip.isIdentity()) { box.geometry.transform(box.clip); }
      final GeometryPath path = findSingleInlineChild(box);
      if (path != null) {
        final BatchEvent event = (BatchEvent)path.segments.get(0);
        // Points are packed longs, with one coordinate in the low 32 bits and one in the high. Two
        // points pass when either coordinate matches, so vertical lines pass as well as horizontal
        // ones. For example, (10,5) to (40,5) passes.
        if (event.points.size == 2) {
          final long pt0 = event.points.get(0);
          final long pt1 = event.points.get(1);
          if (NumberUtil.approxEquals(Float.intBitsToFloat((int)(pt0)),
                                      Float.intBitsToFloat((int)(pt1))) ||
              NumberUtil.approxEquals(ListUtil.highFloat(pt0),
                                      ListUtil.highFloat(pt1))) {
            isHorizontal = true;
          }
        } else if (event.points.size == 4) {
          final long pt0 = event.points.get(0);
          final long pt1 = event.points.get(1);
          final long pt2 = event.points.get(2);
          final long pt3 = event.points.get(3);
          if (path.closed) {
            // Every edge of the closed path must be vertical or horizontal.
            if (NumberUtil.approxEquals(Float.intBitsToFloat((int)(pt0)),
                                        Float.intBitsToFloat((int)(pt1))) ||
                NumberUtil.approxEquals(ListUtil.highFloat(pt0),
                                        ListUtil.highFloat(pt1))) {
              if (NumberUtil.approxEquals(Float.intBitsToFloat((int)(pt1)),
                                          Float.intBitsToFloat((int)(pt2))) ||
                  NumberUtil.approxEquals(ListUtil.highFloat(pt1),
                                          ListUtil.highFloat(pt2))) {
                if ((NumberUtil.approxEquals(Float.intBitsToFloat((int)(pt2)),
                                             Float.intBitsToFloat((int)(pt3))) ||
                     NumberUtil.approxEquals(ListUtil.highFloat(pt2),
                                             ListUtil.highFloat(pt3))) &&
                    (NumberUtil.approxEquals(Float.intBitsToFloat((int)(pt3)),
                                             Float.intBitsToFloat((int)(pt0))) ||
                     NumberUtil.approxEquals(ListUtil.highFloat(pt3),
                                             ListUtil.highFloat(pt0)))) {
                  isHorizontal = true;
                }
              }
            }
          }
        }
      }
    }

    if (isHorizontal) {
      final DrawItem box2 = decoratedBox.copy();
      if (box2.clip != null && !box2.clip.isIdentity()) {
        box2.geometry.transform(box2.clip);
      }

      // path2 is non-null here, because the flag was set only after the same test on an
      // identically transformed copy succeeded.
      final GeometryPath path2 = findSingleInlineChild(box2);
      // Earlier pending shapes are drawn before this div so they keep their place in document
      // order.
      flushPendingBox();
      final Bounds bounds = PathUtils.boundsOf(((BatchEvent)path2.segments.get(0)).points, null);
      // Fills other than SolidFill produce no background color.
      final SolidFill solidBrush = box2.brush instanceof SolidFill ? (SolidFill)box2.brush : null;
      LineStyle borderStyle = box2.lineStyle;
      // Lines, which have zero height or width, get no made-up border. Neither do unfilled shapes.
      if (borderStyle == null && solidBrush != null &&
          !NumberUtil.isZero(bounds.height) && !NumberUtil.isZero(bounds.width)) {
        // Filled shapes without a border get a thin one in the fill color.
        borderStyle = new LineStyle(solidBrush.color, 0.1f);
      }

      float lineWidth = 0.0f;
      if (borderStyle != null) {
        lineWidth = borderStyle.width;
      }
      // Only a real border is raised to at least 0.75, so 0.5 becomes 0.75, while the made-up 0.1
      // border stays 0.1.
      if (box2.lineStyle != null &&
          borderStyle != null && borderStyle.width > 0) {
        lineWidth = Math.max(borderStyle.width, 0.75f);
      }

      Bounds rcBounds = bounds;
      if (borderStyle != null) {
        final float shift = -borderStyle.width / 2;
        // A horizontal line moves up by half the border width so its top border is centered on it.
        // With width 2, y decreases by 1.
        if (NumberUtil.isZero(rcBounds.height)) {
          rcBounds = new Bounds(rcBounds.x, rcBounds.y + shift,
                                rcBounds.width, rcBounds.height);
        } else if (NumberUtil.isZero(rcBounds.width)) {
          rcBounds = new Bounds(rcBounds.x + shift, rcBounds.y,
                                rcBounds.width, rcBounds.height);
        } else {
          // Rectangles are moved and shrunk by the border. With width 0.5 and lineWidth 0.75, the
          // offset is 0 and the shrink is 1, so (10,10,100,50) becomes (10,10,99,49).
          final float extra = lineWidth - borderStyle.width;
          final float offset = shift + extra;
          final float shrink = extra + lineWidth;
          rcBounds = new Bounds(rcBounds.x + offset,
                                rcBounds.y + offset,
                                rcBounds.width - shrink,
                                rcBounds.height - shrink);
        }
      }

      writer.writeStartElement("div");
      writer.writeAttribute("class", context.divClass());
      final StyleBuilder styleWriter = new StyleBuilder();
      styleWriter.position(rcBounds.getLocation());
      styleWriter.size(rcBounds.getSize());
      if (solidBrush != null) {
        styleWriter.add("background-color", Crypto.formatColor(solidBrush.color));
      }

      if (borderStyle != null && borderStyle.brush != null) {
        final SolidFill solidBrush2 = (SolidFill)borderStyle.brush;
        // Zero height uses border-top, zero width uses border-left, and anything else uses border
        // on all sides.
        final String whichBorder =
            NumberUtil.isZero(rcBounds.height) ? "border-top" : "border";
        final String whichBorder2 = NumberUtil.isZero(rcBounds.width) ? "border-left" :
                                                                        whichBorder;
        // The width is formatted with two decimals.
        final String width = ThreadLocalHolder.formatNumber(lineWidth, 2);
        final String borderWidth = width + "";
        styleWriter.add(whichBorder2,
                        StringFormatter.format("solid {0} {1}",
                                               borderWidth,
                                               Crypto.formatColor(solidBrush2.color)));
      }
      writeStyle(styleWriter);
      writer.writeEndElement(true);
    } else {
      // Created on first use; flushPendingBox draws it and resets the field to null.
      if (pendingBox == null) {
        pendingBox = new ShapeGroup();
      }
      pendingBox.add(decoratedBox.copy());
    }
  }

  @Override public final void visitTextRun(TextRun text) {
    if (isHidden()) { return; }

    // Runs without text write nothing and don't flush pending shapes.
    if (!NameFilter.isNonEmpty(text.text)) { return; }

    flushPendingBox();

    // A non-identity transform wraps the span in a div carrying the transform. That div is closed
    // after the span and the link.
    final boolean useAbsolutePositioning =
        text.transform != null && !text.transform.isIdentity();
    if (useAbsolutePositioning) {
      writer.writeStartElement("div");
      writer.writeAttribute("class", context.divClass());
      final StyleBuilder styleWriter = new StyleBuilder();
      styleWriter.transform(text.transform);
      writeStyle(styleWriter);
    }

    // The link opens inside the transform div and closes right after the span.
    beginLink(text.link, false);

    // Each distinct font family and style gets its own CSS class.
    writer.writeStartElement("span");
    // Every span carries the shared prefix plus span class and a class for its font.
    final String spanClass = StringFormatter.format("{0}span", context.options.classPrefix);
    final FontKey fontKey = HtmlPageExporter.createFontInfo(text.font.face.name, text.font.style);
    // The first run with a new family and style pair creates a class name from glyphName(2) and
    // stores it. Later runs with that pair reuse the name.
    String fontClass = PathUtils.getIfKeyExists(context.fontClasses, fontKey);
    if (fontClass == null) {
      fontClass = StringFormatter.format("{0}{1}", context.options.classPrefix, context.glyphName(2));
      context.fontClasses.put(fontKey, fontClass);
    }
    writer.writeAttribute("class", StringFormatter.format("{0} {1}", spanClass, fontClass));

    final StyleBuilder styleWriter = new StyleBuilder();
    // Sizes approximately equal to 12 are not written.
    if (!NumberUtil.approxEquals(text.font.size, 12.0f)) {
      styleWriter.addFloat("font-size", text.font.size, "");
    }

    // altColor is used only when color is empty and altColor is not.
    final String color = Crypto.formatColor(
        text.color.isEmpty() && !text.altColor.isEmpty() ? text.altColor : text.color);
    if (!SimilarityMatcher.areEqual(color, "")) {
      styleWriter.add("color", color);
    }

    if (!NumberUtil.isZero(text.letterSpacing)) {
      styleWriter.addFloat("letter-spacing", text.letterSpacing, "");
    }

    styleWriter.position(UnitConverter.pack(text.getLeft(), text.getTop()));

    // Only write the direction when it differs from the enclosing box.
    if (text.rtl != isRtl()) {
      styleWriter.add("direction", (text.rtl ? "rtl" : ""));
    }

    final String displayText =
        text.rtl ? PathUtils.toUpperCaseChars(text.text) : text.text;

    // Single characters in the Symbol and Wingdings fonts are mapped from
    // their private-use code points through the font's table and shown in a
    // serif font.
    final String fontFamily = text.font.face.familyName;
    SymbolMap symbolCharacters = null;
    // Symbol mapping is tried only for one-character text in the Symbol or Wingdings family.
    if (NameFilter.isNonEmpty(displayText) &&
        displayText.length() <= 1) {
      if ("Symbol".equals(fontFamily)) {
        symbolCharacters = SymbolMap.SYMBOL;
      } else if ("Wingdings".equals(fontFamily)) {
        symbolCharacters = SymbolMap.WINGDINGS;
      }
    }

    String emulatedSymbolStr = null;
    if (symbolCharacters != null &&
        NameFilter.isNonEmpty(displayText)) {
      final StringBuilder builder =
          new StringBuilder(displayText.length());
      // Characters from 0xF020 upward index the table by their offset, so 0xF041 reads entry 33. A
      // character below that range, past the table, or mapping to 0 cancels the mapping, and the
      // text is written as is.
      for (int i = 0; i < displayText.length(); ++i) {
        final char ch = displayText.charAt(i);
        int codePoint = 0;
        if (ch >= 0xF020) {
          final int index = ch - 0xF020;
          if (index < symbolCharacters.codes.length) {
            codePoint = symbolCharacters.codes[index];
          }
        }
        if (codePoint == 0) {
          emulatedSymbolStr = null;
          break;
        }

        builder.append(PathUtils.fromCodePoint(codePoint));
        emulatedSymbolStr = builder.toString();
      }
    }
    if (emulatedSymbolStr != null) {
      styleWriter.add("font-family", "serif");
    }

    // Computed as the high half of the packed origin plus the font's line height, minus the run's
    // top. For example, 100 + 14 - 88 gives 26.
    final float descentPlusLeadingAndHTMLMagic =
        ListUtil.highFloat(text.origin) +
        text.font.getLineHeight() - text.getTop();

    styleWriter.addFloat(
        "line-height", descentPlusLeadingAndHTMLMagic, "");

    // A clip rectangle is written only when the clip's packed size is valid.
    if (PackedSize.isValid(text.clip)) {
      styleWriter.clipRect(text.clip.getBounds());
    }

    if (boxStack.size() == 0) {
      styleWriter.add("z-index", "1");
    }

    writeStyle(styleWriter);

    // Escape the characters that can't appear literally in the markup.
    final String outputText = (emulatedSymbolStr != null) ? emulatedSymbolStr : displayText;
    final StringBuilder escaped = new StringBuilder();
    for (int i = 0; i < outputText.length(); ++i) {
      final char ch = outputText.charAt(i);
      switch (ch) {
        case '&':
          escaped.append("");
          break;
        case '<':
          escaped.append("");
          break;
        case '>':
          escaped.append("");
          break;
        case '\u00a0':
          escaped.append("");
          break;
        default:
          escaped.append(ch);
          break;
      }
    }
    writer.writeRaw(escaped.toString(), false);
    writer.writeEndElement(false);
    endLink(text.link);

    if (useAbsolutePositioning) { writer.writeEndElement(false); }

    // Font data is passed to the resources only for text that wasn't replaced by symbol mapping.
    // This requires resources to be an SvgContext.
    if (emulatedSymbolStr == null) {
      ((SvgContext)resources).writeFont(displayText, text.font.face, text.rtl);
    }
  }

  /**
   * Writes the line's div sized to the line and leaves it open. There is no isHidden check and no
   * flush here.
   */
  @Override public final void visitLine(PageNode line) {
    writer.writeStartElement("div");
    writer.writeAttribute("class", StringFormatter.format("{0} {1}",
                                                     context.divClass(), context.pageClass()));

    final StyleBuilder styleWriter = new StyleBuilder();
    styleWriter.size(line.size);
    writeStyle(styleWriter);
  }

  @Override public final void visitImage(PictureShape image) {
    if (isHidden()) { return; }

    flushPendingBox();

    final Bounds bounds = image.getBounds();
    final ImageSource source = image.source;
    // When the image has a source, it maps the bounds to the rectangle actually drawn.
    final Bounds sourceRect =
        source != null ? source.apply(bounds) : bounds;

    // Inside a single-image group, the group's transform is applied to these bounds, because
    // startBox skipped it in CSS.
    final Bounds pictureBounds =
        adjustForTransform(sourceRect.getLocation(), sourceRect.getSize());

    writer.writeStartElement("img");
    writer.writeAttribute("class", StringFormatter.format("{0}img", context.options.classPrefix));

    final StyleBuilder styleWriter = new StyleBuilder();
    styleWriter.position(pictureBounds.getLocation());
    styleWriter.size(pictureBounds.getSize());
    writeStyle(styleWriter);

    String url = ((SvgContext)resources).getImageRef(
        image.data, image.source);
    writer.writeAttribute("src", url);

    // Any pending title text is moved onto this element and cleared.
    writeTitleAttr(true);
    writer.writeEndElement(false);
  }

  /**
   * There is no isHidden check, so anchors inside flattened groups are still written.
   */
  @Override public final void visitAnchor(Anchor link) {
    flushPendingBox();

    writer.writeStartElement("");
    writer.writeAttribute("name", link.name);

    final StyleBuilder styleWriter = new StyleBuilder();
    styleWriter.position(link.position);
    writeStyle(styleWriter);
    writer.writeEndElement(true);
  }

  @Override public final void startBox(ShapeGroup group) {
    // Groups skipped here are not pushed, and endBox applies the same conditions so the stack
    // stays balanced.
    if (isHidden() || group.size() == 0) { return; }

    flushPendingBox();

    beginLink(group.link, false);

    writer.writeStartElement("div");
    writer.writeAttribute("class", context.divClass());
    final StyleBuilder styleWriter = new StyleBuilder();

    // Transforms of single images are applied to the bounds instead, unless
    // they mirror the image.
    final boolean isSimpleImage = isBlockImage(group);
    // For example, a single image with m11 = -1 still gets the CSS transform.
    if (group.clipPath != null &&
        (!isSimpleImage ||
         ((group.clipPath.m11 < 0) || (group.clipPath.m22 < 0)))) {
      styleWriter.transform(group.clipPath);
    }

    if (PackedSize.isValid(group.fragment)) {
      Bounds clipRect = group.fragment.getBounds();

      // For simple images the transform isn't in CSS, so the clip rectangle is mapped through it
      // here instead.
      if (group.clipPath != null && isSimpleImage) {
        clipRect = PathUtils.applyRectTransform(clipRect, group.clipPath);
      }

      final float xLeft = clipRect.x;
      final float yTop = clipRect.y;
      final float xRight = (clipRect.x + clipRect.width);
      // Bottom is taken one unit past the height. A clip of (0,0,100,50) yields rect(0, 100, 51,
      // 0) in top, right, bottom, left order.
      final float yBottom = (clipRect.y + (clipRect.height + 1));
      styleWriter.add("clip", Crypto.formatFunction("rect", 2, "", yTop, xRight, yBottom,
          xLeft));
    }

    if (group.rtl) {
      styleWriter.add("direction", "rtl");
    }

    writeStyle(styleWriter);

    writeTitleAttr(false);

    // Flattened groups are drawn as a single graphic: as SVG when vector
    // output is enabled, else as a 96 dpi bitmap.
    if (group.flattened) {
      if (boxMeasurer == null) {
        boxMeasurer =
            new BoundsCalculator(false, false);
      }

      Bounds bounds = boxMeasurer.measure(group);
      // A non-zero offset moves the group's drawing to the origin. This changes the group and
      // creates a clipPath if it had none.
      if (!NumberUtil.isZero(bounds.x) ||
          !NumberUtil.isZero(bounds.y)) {
        if (group.clipPath == null) {
          group.clipPath = new PathRecord();
        }
        group.clipPath.translateWithOrder(-bounds.x, -bounds.y, 1);
      }

      if (context.options.graphics.isVector()) {
        // The page is at least 11 units each way, so bounds of 4 by 30 give 11 by 30.
        final PageNode fakeLine = new PageNode(Math.max(11, bounds.width),
                                               Math.max(11, bounds.height));
        fakeLine.add(group);

        renderSvgBox(bounds, fakeLine);
      } else {
        final ByteSink output = new ByteSink(0);

        final Bounds calcBounds = bounds;
        final float renderResolution = 96.0f;
        // The pixel size comes back packed, with the width in the low 32 bits and the height in
        // the high.
        final long imageSize64 =
            FontUtils.pixelSize(
              calcBounds.getSize(), 1.0f, renderResolution, renderResolution);

        final int imageWidth32 = (int)(imageSize64);
        final int imageHeight32 = (int)(imageSize64 >>> 32);

        final RasterImage bitmap = new RasterImage(
            imageWidth32, imageHeight32,
            renderResolution, renderResolution,
            2498570);

        CanvasTarget target =
            new CanvasTarget(bitmap);
        try {
          target.begin();
          // The bitmap is filled with ColorValue.EMPTY before the group is rendered onto it.
          target.fill(
              ColorValue.EMPTY, imageWidth32, imageHeight32);

          new Renderer(context.options.renderOptions,
                       context.options.graphics).render(
              group, target);
        } finally {
          // The target is disposed even when rendering throws.
          target.dispose();
        }

        bitmap.encode(output, ((SvgContext)resources).settings.imageFormat);
        final byte[] bytes = PathUtils.readAllBytes(output);
        // The encoded bitmap goes through visitImage at the measured bounds. The group isn't
        // pushed yet, so isHidden doesn't suppress it.
        visitImage(new PictureShape(calcBounds.getLocation(), calcBounds.getSize(), bytes));
      }
    }

    // Pushed last, so for a flattened group every later visit is skipped until endBox.
    boxStack.push(group);
  }

  // Moves a pending title onto the element that was just started.
  public final void writeTitleAttr(boolean isImage) {
    if (NameFilter.isNonEmpty(context.generator)) {
      final String attribName = isImage ? "" : "title";
      writer.writeAttribute(attribName, context.generator);
      // The text is cleared so it is written at most once.
      context.generator = "";
    }
  }

  /**
   * True while the innermost open group is flattened.
   */
  public final boolean isHidden() {
    return boxStack.size() > 0 && boxStack.peek().flattened;
  }

  // Draws the collected items as one graphic and clears them.
  public final void flushPendingBox() {
    // With nothing pending this does nothing, so any caller may flush freely.
    if (pendingBox == null) { return; }

    if (boxMeasurer == null) {
      boxMeasurer =
          new BoundsCalculator(false, false);
    }

    Bounds bounds = boxMeasurer.measure(pendingBox);
    // The page is at least 11 units in each direction.
    final PageNode fakeLine = new PageNode(Math.max(11, bounds.width),
                                           Math.max(11, bounds.height));

    // Move the drawing to the origin; the graphic itself is placed at the
    // bounds.
    pendingBox.clipPath = new PathRecord();
    pendingBox.clipPath.translateWithOrder(-bounds.x, -bounds.y, 1);

    fakeLine.add(pendingBox);
    // Cleared before rendering, so the next box that fails the shape test starts a new group.
    pendingBox = null;

    renderSvgBox(bounds, fakeLine);
  }

  /**
   * Renders the line into an in-memory buffer through a page writer and passes it to writeGraphic
   * without another flush.
   */
  public final void renderSvgBox(Bounds bounds, PageNode line) {
    final ByteSink boxOutput = new ByteSink(0);
    DocumentExporter boxWriter =
        context.createPageWriter(boxOutput);
    boxWriter.begin();
    line.draw(
        boxWriter.canvas());
    boxWriter.end();
    // Rewound so writeGraphic reads from the start.
    boxOutput.seek(0L);

    writeGraphic(boxOutput, bounds.getLocation(), line.size, false);
  }

  public final boolean isRtl() {
    return boxStack.size() > 0 && boxStack.peek().rtl;
  }

  // True if the group holds a single image whose transform has no shear or
  // rotation part.
  public static boolean isBlockImage(final ShapeGroup group) {
    boolean isBlockImage = false;
    if (group != null &&
        group.size() == 1 &&
        group.get(0) instanceof PictureShape) {
      final PictureShape image = (PictureShape)group.get(0);
      // Without a clipPath a group never counts as a block image. Fit modes 2 and 3 are excluded
      // as well.
      if (group.clipPath != null && image != null) {
        if ((NumberUtil.isZero(group.clipPath.m12) &&
             NumberUtil.isZero(group.clipPath.m21)) &&
            image.getFitMode() != 2 &&
            image.getFitMode() != 3) {
          isBlockImage = true;
        }
      }
    }
    return isBlockImage;
  }

  /**
   * Maps the bounds through the top group's transform only when that group is a block image;
   * otherwise they come back unchanged.
   */
  public final Bounds adjustForTransform(long bounds32S, long bounds32E) {
    final ShapeGroup topBox =
        boxStack.size() > 0 ? boxStack.peek() : null;
    final Bounds bounds = new Bounds(bounds32S, bounds32E);
    Bounds boundsAdjusted = bounds;
    if (isBlockImage(topBox)) {
      boundsAdjusted =
          PathUtils.applyRectTransform(bounds, topBox.clipPath);
    }
    return boundsAdjusted;
  }

  public final void writeStyle(StyleBuilder styleWriter) {
    // Don't write empty styles.
    final String style = styleWriter.toString();
    if (NameFilter.isNonEmpty(style)) {
      writer.writeAttribute("style", style);
    }
  }

  public final void writeGraphic(ByteStream graphic,
                                 long widthHeight32S, long widthHeight32E,
                                 boolean flushBox) {
    if (flushBox) {
      flushPendingBox();
    }

    // Bounds go through the same block-image adjustment as images.
    final Bounds bounds32 = adjustForTransform(widthHeight32S, widthHeight32E);

    writer.writeStartElement("div");
    writer.writeAttribute("class", context.divClass());
    final StyleBuilder styleWriter = new StyleBuilder();
    styleWriter.position(bounds32.getLocation());
    // Explicit pixel sizes are written only when not embedding, rounded half to even, so 10.5 px
    // becomes 10.
    if (!context.options.embedGraphics) {
      final long tmpSizeTd = bounds32.getSize();
      styleWriter.addNumber("width",
          ListUtil.roundHalfToEven(FontUtils.toPixels(Float.intBitsToFloat((int)(tmpSizeTd)))), "");
      styleWriter.addNumber("height",
          ListUtil.roundHalfToEven(FontUtils.toPixels(ListUtil.highFloat(tmpSizeTd))), "");
    }
    if (isRtl()) {
      styleWriter.add("direction", "");
    }
    writeStyle(styleWriter);

    // Unless graphics are embedded, each distinct SVG is saved once as a
    // separate file and referenced through an <object> element.
    if (!context.options.embedGraphics) {
      final byte[] bytes = PathUtils.readAllBytes(graphic);

      // Graphics are keyed by their bytes.
      String graphicTagName = (String)((ObjectTable)context.nameCache.registry).get(
          context.nameCache.computeKey(bytes, null));
      // The first occurrence of some content is saved under a glyphName(3) name with .svg appended
      // and registered, so identical graphics reuse that file.
      if (graphicTagName == null) {
        graphicTagName =
            context.saveResource(
                StringFormatter.format("{0}.svg", context.glyphName(3)), bytes,
                false);
        ((ObjectTable)context.nameCache.registry).put(
            context.nameCache.computeKey(bytes, null), graphicTagName);
      }
      final ByteSink wrapper = new ByteSink(0);
      // From here, the written graphic is just the object element in a fresh buffer.
      graphic = wrapper;
      DmlWriter objectWriter =
          new DmlWriter(graphic, false);
      objectWriter.writeStartElement("object");
      objectWriter.writeAttribute("type", "image/svg+xml");
      objectWriter.writeAttribute("data", graphicTagName);
      objectWriter.writeEndElement(true);
      objectWriter.writeEndDocument();
      // Rewound so the buffer is read from the start.
      wrapper.seek(0L);
    }
    // The graphic's bytes are decoded with the platform writer encoding and written as raw markup
    // inside the div.
    writer.writeRaw(new StreamReader(graphic, Platform.getWriterEncoding(), true), true);
    writer.writeEndElement(false);
  }

  public HtmlRenderer(HtmlPageExporter context) {
    super(context);
    this.context = context;
  }
}
