/*
 * Turns drawing commands for shapes, paths, text and images into draw items and shape groups added
 * to the shared context. Most shape methods call drawDisplayList. While the state's path builder
 * is recording, it adds the figures to the current path. Otherwise it takes an outline pen from
 * getRasterOperation and a brush from the state, then queues a DrawItem through enqueueDrawOp. The
 * path commands consume the path built in context.state.pathBuilder and then clear it. Points and
 * sizes travel as longs that pack two floats, with x in the low 32 bits and y in the high 32 bits.
 */
package app.text;

import app.font.Crypto;
import app.font.FontUtils;
import app.font.PathUtils;
import app.layout.GlyphCluster;
import app.layout.GlyphEntry;
import java.util.ArrayList;

public final class CanvasDrawer extends BaseDrawer {
    public CanvasDrawer(Layout layout, boolean recording, TextGeometry textGeometry) {
        super(layout, recording, textGeometry);
    }

    /**
     * Returns a rectangle covering the same area with non-negative width and height, by moving the
     * origin across each negative side. Example: x=10, width=-4 gives x=6, width=4; y and height
     * are handled the same way.
     */
    public static Bounds normalizeRect(Bounds rect) {
        float x = rect.x;
        float width = rect.width;
        if (width < 0) {
            x += width;
            width = -width;
        }
        float y = rect.y;
        float height = rect.height;
        if (height < 0) {
            y += height;
            height = -height;
        }
        return new Bounds(x, y, width, height);
    }

    @Override
    public final void ellipse(Bounds bounds) {
        bounds = NumberUtil.toRectangle(bounds);
        // Empty bounds draw nothing. Otherwise the ellipse is drawn with a fill as well as an
        // outline, because drawDisplayList's second argument becomes withFill.
        if (bounds.isEmpty()) {
            return;
        }
        this.drawDisplayList(PathUtils.ellipsePath(bounds), true);
    }

    @Override
    public final void fillRectWithBackground(Bounds bounds) {
        // Fill only, with no outline. The last flag replaces a non-null state brush with a solid
        // fill in the background color, so a null brush still leaves the rectangle unfilled.
        drawWithOptions(ShapeFragment.fromRect(bounds), false, true, true);
    }

    @Override
    public final void fillRect(Bounds bounds) {
        boolean rop = false;
        boolean fill = true;
        // Fills with the current state brush and draws no outline, whatever the raster operation
        // is.
        drawWithOptions(ShapeFragment.fromRect(bounds), rop, fill, false);
    }

    @Override
    public final void rectangle(Bounds bounds) {
        // Outlined and filled, or added to the current path when a path bracket is recording.
        this.drawDisplayList(ShapeFragment.fromRect(bounds), true);
    }

    /**
     * Chooses the outline pen from the state's raster operation code. Codes 1 and 16 give a black
     * or white pen at the logical pen width. Code 13 uses the state pen as is. Code 11 gives null,
     * so callers draw no outline. Code 7 copies the pen, or makes a default 1.0-wide pen, tags the
     * copy with rop 7, and reports partial support. Any other code is reported as unsupported,
     * sets unsupportedContent, and falls back to the state pen.
     */
    public final LineStyle getRasterOperation() {
        LineStyle path;
        DrawState currentState = context.state;
        switch (currentState.rasterOperation) {
        case 1: {
            path = new LineStyle(ColorValue.BLACK, currentState.logicalPen.width);
            break;
        }
        case 7: {
            // Copying keeps the rop tag off the pen held by the state.
            path = currentState.pen() != null
                ? currentState.pen().copy()
                : new LineStyle(ColorValue.DEFAULT_COLOR, 1.0f);
            path.rop = 7;
            diagnostics.log.report(
                2, 3, "'{0}' binary raster operation is partly supported.", FontUtils.binaryRopName(
                    this.context.state.rasterOperation));
            diagnostics.unsupportedContent = true;
            break;
        }
        case 11: {
            path = null;
            break;
        }
        case 13: {
            path = currentState.pen();
            break;
        }
        case 16: {
            path = new LineStyle(ColorValue.WHITE, currentState.logicalPen.width);
            break;
        }
        default:
            diagnostics.log.report(
                2, 3, "'{0}' binary raster operation is not supported.", FontUtils.binaryRopName(
                    currentState.rasterOperation));
            diagnostics.unsupportedContent = true;
            path = this.context.state.pen();
            break;
        }
        return path;
    }

    /**
     * Returns a new array with the current position in front of the given points. Example: [a, b]
     * becomes [current, a, b]. The "...To" methods use this so their figure starts where the
     * previous drawing ended. The current position itself is not updated here.
     */
    public final long[] prependStateLong(long[] points) {
        long[] newPoints = new long[points.length + 1];
        newPoints[0] = context.state.currentPosition;
        System.arraycopy(points, 0, newPoints, 1, points.length);
        return newPoints;
    }

    /**
     * While recording, each figure is appended to the current path and nothing is drawn. Otherwise
     * the fragment is drawn with an outline, and the second argument decides whether it is also
     * filled. So checkVisibility=true means outline plus fill, and false means outline only.
     */
    public final void drawDisplayList(ShapeFragment displayPaths, boolean checkVisibility) {
        PathBuilder p = context.state.pathBuilder;
        if (p.recording) {
            for (int i = 0; i < displayPaths.count(); i++) {
                p.addElement(displayPaths.paths.get(i), true);
            }
        } else {
            drawWithOptions(displayPaths, true, checkVisibility, false);
        }
    }

    /**
     * On the first call for a context, creates one RasterTarget covering the whole device extent
     * with the current clip and transform. It renders the root group into that target, clipped by
     * the target's transform, and registers the target in context.rasterTargets. Later calls reuse
     * the same target.
     */
    public final RasterImage createRenderTarget(Bounds deviceRect, long deviceExtent) {
        if (context.rasterTarget == null) {
            DrawState currentState = context.state;
            Bounds iinitialRegion = Bounds.fromSize(context.device.extent);
            RasterTarget m = new RasterTarget(iinitialRegion, currentState.clip, currentState.transformState,
                context.output.format);
            context.rasterTarget = m;

            ShapeGroup originalRegion = context.root.group;
            ShapeGroup originalRegion2 = new ShapeGroup();
            originalRegion2.clipPath = m.transform;
            originalRegion2.add(originalRegion);

            m.renderer.render(originalRegion2, m.options);
            ListUtil.addAndGetIndex(context.rasterTargets, context.rasterTarget);
        }

        RasterTarget m = context.rasterTarget;
        RasterImage target;
        {
            ShapeGroup originalRegion = m.mask.group;
            ShapeGroup originalRegion2 = new ShapeGroup();
            originalRegion2.clipPath = m.transform;
            originalRegion2.add(originalRegion);

            m.renderer.render(originalRegion2, m.options);
        }
        MaskShape maskingShape = m.mask;
        maskingShape.fill(ColorValue.DEFAULT_COLOR);

        // deviceRect is mapped first by the target's saved transform state and then by its own
        // transform, giving the source area in the target image.
        Bounds deviceBounds = m.transformState.matrix().transformBounds(deviceRect);
        Bounds nBounds = m.transform.transformBounds(deviceBounds);

        // deviceExtent packs integer pixel sizes, with width in the low 32 bits and height in the
        // high 32 bits. The copy is made at 72 dpi and scaled to fill the whole new image. The
        // caller owns the returned image and must close it, as stretchBlt does.
        target = new RasterImage(
            (int)deviceExtent, (int)(deviceExtent >>> 32), 72, 72);
        m.image.drawTo(
            nBounds, target,
            new Bounds(
                0, 0, target.getWidth(),
                target.getHeight()),
            false, false);

        return target;
    }

    /**
     * Splits a text block into glyph runs. Text that is empty after StringFormatter.clean yields
     * an empty list. canFill is true when the character transform for these arguments is not the
     * identity. In that case, or when advances are not default, the run is not plain, or a path is
     * recording, the slow path makes one run per cluster, each with its own transform.
     */
    public final Iterable<GlyphRun> buildGlyphRuns(TextBlock textInfo, int baselineAdjust,
        float x, float y) {
        String s = StringFormatter.clean(textInfo.text);
        if (!NameFilter.isNonEmpty(s)) {
            return new ArrayList<GlyphRun>();
        }

        boolean canFill = !context.state.characterTransform(baselineAdjust, x, y, true).isIdentity();
        // Fast path: outside a path bracket, with no character transform, default advances and a
        // plain run, each line becomes one run.
        if (!canFill && textInfo.defaultAdvances && textInfo.plainRun && !context.state.pathBuilder.recording) {
            DrawState currentState = context.state;

            final ArrayList<GlyphRun> list = new ArrayList<>();
            long pos = 0;

            for (TextLine g : textInfo.lines) {
                // Each line keeps the current x and adds its baselineOffset to y. After each run,
                // x grows by the line's advance. Example: starting at (0,0), a line with offset 12
                // and advance 40 is placed at (0,12), and the next pen position is (40,12). x is
                // not reset between lines, so a second such line starts at (40,24).
                pos = UnitConverter.pack(
                    /*float*/Float.intBitsToFloat((int)pos),
                    ListUtil.highFloat(pos) + g.baselineOffset);

                float advance = g.advance();
                // Runs of a plain block carry no clusters; other blocks keep the clusters beside
                // the glyph ids.
                GlyphRun gr = new GlyphRun(
                    g.font, currentState.textColor,
                    ColorValue.TEXT_BACKGROUND,
                    pos,
                    GlyphCluster.glyphIds(g.clusters),
                    UnitConverter.pack(advance, g.font.height()),
                    0,
                    false,
                    textInfo.plainRun
                    ? null
                    : g.clusters);
                list.add(gr);
                list.size();
                pos = UnitConverter.pack(
                    /*float*/Float.intBitsToFloat((int)pos) + advance,
                    ListUtil.highFloat(pos));
            }

            return list;
        } else {
            final ArrayList<GlyphRun> list = new ArrayList<>();
            DrawState currentState = context.state;
            long pos = 0;

            for (TextLine g : textInfo.lines) {
                pos = UnitConverter.pack(
                    /*float*/Float.intBitsToFloat((int)pos),
                    ListUtil.highFloat(pos) + g.baselineOffset);

                for (GlyphCluster glyph : g.clusters) {
                    // Each cluster's advance is computed from the font's context scale and size
                    // rather than taken from the line.
                    float advance = glyph.advance(
                        g.font.context.scale, g.font.size);
                    // Runs on the slow path are positioned at 0, because their placement is
                    // carried entirely by the transform set below.
                    GlyphRun gr = new GlyphRun(
                        g.font, currentState.textColor,
                        ColorValue.TEXT_BACKGROUND,
                        0,
                        GlyphCluster.glyphIds(new GlyphCluster[] {glyph}),
                        UnitConverter.pack(advance, g.font.height()),
                        0,
                        false,
                        textInfo.plainRun
                        ? null
                        : new GlyphCluster[] {glyph});
                    // The character transform is asked whether the cluster's first code point is
                    // right-to-left. It is then translated by the pen position, with order 1, so
                    // each cluster lands at its own spot.
                    gr.transform = currentState.characterTransform(
                        baselineAdjust, x, y,
                        PathUtils.isRtl((char)glyph.codePoints[0]));
                    gr.transform.translateWithOrder(
                        /*float*/Float.intBitsToFloat((int)pos),
                        ListUtil.highFloat(pos), 1);
                    list.add(gr);
                    list.size();
                    pos = UnitConverter.pack(
                        /*float*/Float.intBitsToFloat((int)pos) + advance,
                        ListUtil.highFloat(pos));
                }
            }

            return list;
        }
    }

    /**
     * Places text described by textArg at pos with the given baseline adjustment and x/y scale
     * factors. A zero x or y is treated as 1, so the ratio y/x is always defined.
     */
    public final void drawGlyphs(long pos, TextArguments textArg,
        int baselineAdjust, float x, float y,
        ShapeFragment clipPathDisplays, boolean clippedByDest) {
        if (NumberUtil.isZero(x)) {
            x = 1;
        }
        if (NumberUtil.isZero(y)) {
            y = 1;
        }
        // When the text is not clipped by a destination and the text style asks for width scaling,
        // every glyph advance is rescaled by |y/x| unless that ratio is within 0.05 of 1. Example:
        // x=2, y=3 gives 1.5. A glyph advance of 10 becomes 15, and the x parts of the total
        // advance and extent are multiplied by 1.5 while their y parts stay unchanged.
        if (!clippedByDest && context.state.textStyle.scaleWidths()) {
            float canvasSize = Math.abs(y / x);

            if (!NumberUtil.nearlyEqual(canvasSize, 1, 0.05f)) {
                ArrayList<TextLine> gRef = new ArrayList<>(((TextBlock) textArg.block).lines.size());

                for (TextLine g : ((TextBlock) textArg.block).lines) {
                    GlyphCluster[] rRef = new GlyphCluster[g.clusters.length];
                    for (int j = 0; j < g.clusters.length; j++) {
                        GlyphCluster cRef = g.clusters[j];
                        GlyphEntry[] dRef = new GlyphEntry[cRef.glyphs.length];

                        for (int k = 0; k < cRef.glyphs.length; k++) {
                            GlyphEntry d = cRef.glyphs[k];
                            float physicalSize = d.advance(
                                g.font.context.scale, g.font.size) * canvasSize;
                            // The scaled advance is also converted to font units and cast to short
                            // for the new glyph entry.
                            short hPos = (short)g.font.toFontUnits(physicalSize);
                            ScaledGlyph el = new ScaledGlyph(
                                d.glyphId, physicalSize, hPos);
                            dRef[k] = el;
                        }

                        GlyphCluster child = new GlyphCluster(cRef.codePoints, dRef);
                        rRef[j] = child;
                    }

                    TextLine p = new TextLine(g.font, rRef, g.baselineOffset);
                    gRef.add(p);
                    gRef.size();
                }

                TextBlock source = (TextBlock) textArg.block;
                // The rebuilt block keeps the source text, attributes, options and plainRun, and
                // passes false for the flag after plainRun.
                TextBlock m = new TextBlock(source.text, source.attributes,
                    source.options, source.plainRun,
                    false, gRef);

                TextArguments rc;
                (rc = new TextArguments()).block = m;
                rc.advance = UnitConverter.pack(
                    /*float*/Float.intBitsToFloat((int)textArg.advance) * canvasSize,
                    ListUtil.highFloat(textArg.advance));
                rc.extent = UnitConverter.pack(
                    /*float*/Float.intBitsToFloat((int)textArg.extent) * canvasSize,
                    ListUtil.highFloat(textArg.extent));
                textArg = rc;
            }
        }

        final DrawState currentState = context.state;
        // When bit 1 of textAlign is set, the text starts at the current position instead of pos,
        // and the current position moves on by the text's advance.
        if ((currentState.textAlign & 1) != 0) {
            pos = currentState.currentPosition;
            currentState.currentPosition = ListUtil.addFloatBits(pos, textArg.advance);
        }
        // path is the text transform for this position, extent and scale. It is shared by both
        // branches below and is copied rather than changed per run.
        PathRecord path = currentState.textTransform(
            pos, textArg.extent,
            baselineAdjust, x, y);

        // inside a path bracket the glyph outlines are added to the current path
        if (currentState.pathBuilder.recording) {
            TextFont sf = currentState.font();
            String s = ((TextBlock) textArg.block).text;
            ErrorHandler er = ErrorHandler.NONE;
            FontContext sfContext = sf.context;
            boolean usesRuleSubstitution = !sfContext.symbolFont && !"DFKai-SB".equals(sfContext.familyName);
            if (!usesRuleSubstitution) {
                int glyphSubstFlags = GlyphSubstitution.DEFAULT_FLAGS;
            }
            // Glyph outlines for the whole text are built once from a shaper and looked up by
            // glyph index for each run.
            TextShaper shaper = sf.context.createShaper(false, false, false);
            shaper.setText(s);
            IndexedMap<DrawItem> sm = GlyphOutlines.build(sf, shaper, false, false, er);

            for (GlyphRun run : buildGlyphRuns((TextBlock) textArg.block, baselineAdjust, x, y)) {
                // Only the first glyph id of each run is used, and an id missing from the glyph
                // table falls back to the table's default glyph. Runs whose glyph has no outline
                // are skipped.
                int gid = PathUtils.intAt(run.glyphIds, 0);
                GlyphTable m = sf.context.glyphTable;
                GlyphRecord g = m.find(gid);
                if (g == null) {
                    g = (GlyphRecord) m.defaultGlyph;
                }

                DrawItem glpyphShape = sm.get(g.index);
                if (glpyphShape == null) {
                    glpyphShape = null;
                } else {
                    // The outline is copied so that transforming it does not change the item kept
                    // in the outline map.
                    glpyphShape = glpyphShape.copy();
                }

                if (glpyphShape == null) {
                    continue;
                }

                // A fresh copy of the text transform, multiplied by the run's own transform when
                // it has one, places each glyph without changing path for later runs.
                PathRecord finalPath = path.copy();
                if (run.transform != null) {
                    finalPath.multiply(run.transform, 0);
                }

                glpyphShape.geometry.transform(finalPath);

                PathBuilder p = currentState.pathBuilder;
                ShapeFragment displayPaths = glpyphShape.geometry;

                {
                    for (int i = 0; i < displayPaths.count(); i++) {
                        p.addElement(displayPaths.paths.get(i), false);
                    }
                }
            }

            // Inside a path bracket the glyphs only extend the current path, so no text shapes or
            // decorations are added.
            return;
        }

        if (clipPathDisplays != null) {
            // The clip fragment is transformed in place into device space by the current matrix.
            // It becomes the outer wrapper's fragment, while the inner group's clipPath is the
            // text transform.
            clipPathDisplays.transform(currentState.transformState.matrix());
        }

        ShapeGroup wrapper = new ShapeGroup();
        wrapper.fragment = clipPathDisplays;
        ShapeGroup mainShape = new ShapeGroup();
        mainShape.clipPath = path;
        wrapper.add(mainShape);

        long textHeight = textArg.extent;

        DrawState s = context.state;
        // A background rectangle is drawn only when the background color is not fully transparent.
        // It starts at (0, -ascent) and has the size of textArg.extent, so it covers the ascent
        // above the baseline.
        if (s.backgroundColor().getAlpha() != 0) {
            DrawItem li = DrawItem.rectangle(new Bounds(
                UnitConverter.pack(Float.intBitsToFloat(0), ListUtil.highFloat(0L) - s.font().ascent()), textHeight));
            li.brush = new SolidFill(s.backgroundColor());
            mainShape.add(li);
        }

        mainShape.addAll(buildGlyphRuns((TextBlock) textArg.block, baselineAdjust, x, y));

        long pos3 = textArg.advance;

        s = context.state;
        float scale = s.font().size;

        // Underline runs along the baseline from x=0 to the text advance. Its width is 5% of the
        // font size, for example 1.0 for size 20.
        if (s.textStyle.underline) {
            DrawItem li = DrawItem.line(
                0, UnitConverter.pack(/*float*/Float.intBitsToFloat((int)pos3), 0));
            li.lineStyle = new LineStyle(s.textColor, 0.05f * scale);

            mainShape.add(li);
        }

        if (s.textStyle.strikeout) {
            // Strikeout sits at -0.28 times the font size, which is -5.6 for size 20. That is on
            // the same side of the baseline as the ascent, and the line uses the same width as the
            // underline.
            float so = scale * -0.28f;
            DrawItem li = DrawItem.line(
                UnitConverter.pack(0, so), UnitConverter.pack(/*float*/Float.intBitsToFloat((int)pos3), so));
            li.lineStyle = new LineStyle(s.textColor, 0.05f * scale);

            mainShape.add(li);
        }

        context.addDirect(wrapper);
    }

    /**
     * Transforms the built path in place by a copy of the current matrix, sets its winding rule
     * from the fill mode, and adds it as one DrawItem with the given outline and brush. Clearing
     * the path at the end means a later path command finds nothing and draws nothing twice.
     * Callers must ensure the path is not null.
     */
    public final void commitPaintedPath(LineStyle rop, Brush brush) {
        DrawState currentState = context.state;
        ShapeFragment path = (ShapeFragment) currentState.pathBuilder.path;
        path.transform(currentState.transformState.matrix().copy());

        currentState = context.state;
        ShapeFragment currentPath = (ShapeFragment) currentState.pathBuilder.path;
        DrawItem drawItem = new DrawItem(currentPath);
        currentPath.windingRule = Crypto.toWindingRule(currentState.fillMode);
        drawItem.lineStyle = rop;
        drawItem.brush = brush;
        context.addShape(drawItem);
        context.state.pathBuilder.path = null;
    }

    public final void enqueueDrawOp(ShapeFragment displayPaths, LineStyle rop, Brush brush) {
        // With neither an outline nor a brush there is nothing to paint, so no item is added.
        if (rop == null && brush == null) {
            return;
        }

        DrawItem drawItem = new DrawItem(displayPaths);

        // The winding rule is written onto the fragment itself, so the current fill mode is
        // applied to whatever fragment is queued.
        displayPaths.windingRule = Crypto.toWindingRule(context.state.fillMode);
        drawItem.lineStyle = rop;
        drawItem.brush = brush;

        context.addShape(drawItem);
    }

    /**
     * Resolves the outline pen from the raster operation when withOutline is set and the state
     * brush when withFill is set, then queues the fragment. fillAsolid swaps a non-null brush for
     * a solid background-color fill and leaves a null brush as null.
     */
    public final void drawWithOptions(ShapeFragment displayPaths, boolean withOutline, boolean withFill, boolean fillAsolid) {
        DrawState currentState = context.state;

        LineStyle outline = withOutline ? getRasterOperation() : null;

        Brush gp = withFill ? currentState.brush() : null;

        if (fillAsolid && gp != null) {
            gp = new SolidFill(currentState.backgroundColor());
        }

        enqueueDrawOp(displayPaths, outline, gp);
    }

    @Override
    public final void strokeAndFillPath() {
        Brush gp = context.state.brush();
        LineStyle rop2 = getRasterOperation();

        PathBuilder t = context.state.pathBuilder;

        // The path is finished and committed only when a path exists and there is something to
        // paint. Otherwise it stays in the builder.
        if (t.path != null && (gp != null || rop2 != null)) {
            t.finishPath();
            commitPaintedPath(rop2, gp);
        }
    }

    @Override
    public final void strokePath() {
        LineStyle rop2 = getRasterOperation();

        PathBuilder t = context.state.pathBuilder;

        // Commits with the outline only. When the raster operation yields no pen, the path stays
        // in the builder.
        if (t.path != null && rop2 != null) {
            commitPaintedPath(rop2, null);
        }
    }

    @Override
    public final void fillPath() {
        Brush gp = context.state.brush();
        PathBuilder t = context.state.pathBuilder;

        // Commits with the brush only, after finishing the path; without a brush the path stays in
        // the builder.
        if (t.path != null && gp != null) {
            t.finishPath();
            commitPaintedPath(null, gp);
        }
    }

    @Override
    public final void drawGroup(ShapeGroup imageShape) {
        context.addShape(imageShape);
    }

    @Override
    public final void polygon(long[] points) {
        if (points.length == 0) {
            return;
        }

        // The polygon is closed, outlined and filled, or appended to the recording path.
        this.drawDisplayList(PathUtils.polylinePath(points, true), true);
    }

    @Override
    public final void polyBezierTo(long[] points) {
        if (points.length == 0) {
            return;
        }

        points = prependStateLong(points);

        // While recording, the points are transformed by the builder. The first point, the current
        // position, becomes the builder's current point, and the curves are appended to the
        // current figure.
        PathBuilder t = context.state.pathBuilder;
        if (t.recording) {
            points = t.transformPoints(points);
            t.setCurrentPoint(points[0]);
            ((GeometryPath)t.currentFigure).addCurves(new RecordList(points, false));

            return;
        }

        if (points.length != 0) {
            ShapeFragment displayPaths = PathUtils.bezierPath(points);
            // Not recording: drawn as an outline only, with no fill.
            this.drawDisplayList(displayPaths, false);
        }
    }

    @Override
    public final void polyBezier(long[] points) {
        if (points.length == 0) {
            return;
        }

        // Drawn outline only and not closed, unlike polygon. The current position is not prepended
        // here.
        this.drawDisplayList(PathUtils.bezierPath(points), false);
    }

    @Override
    public final void polylineTo(long[] points) {
        if (points.length == 0) {
            return;
        }

        points = prependStateLong(points);

        PathBuilder t = context.state.pathBuilder;
        // While recording, straight segments are added from the current position through every
        // point. Otherwise the same points, current position included, are drawn as an open
        // polyline.
        if (t.recording) {
            t.addLines(points);

            return;
        }

        polyline(points);
    }

    @Override
    public final void polyline(long[] points) {
        if (points.length == 0) {
            return;
        }

        // Open polyline: outline only, no fill.
        this.drawDisplayList(PathUtils.polylinePath(points, false), false);
    }

    @Override
    public final void chord(Bounds bounds, long cornerSize, long flip) {
        if (bounds.isEmpty()) {
            return;
        }

        // Chords, pies, round rects and polygon sets are filled as well as outlined; empty bounds
        // draw nothing.
        this.drawDisplayList(PathUtils.chordPath(bounds, cornerSize, flip), true);
    }

    @Override
    public final void selectClipPath(int flags) {
        // Without a built path the clip is left unchanged.
        PathBuilder t = context.state.pathBuilder;
        if (t.path == null) {
            return;
        }

        t.finishPath();

        DrawState state = context.state;
        ((ShapeFragment) state.pathBuilder.path).windingRule = Crypto.toWindingRule(state.fillMode);

        DrawState currentState = context.state;
        ShapeFragment currentPath = (ShapeFragment) currentState.pathBuilder.path;

        // The finished path, with the current fill mode as its winding rule, is combined into the
        // state's clip using the caller's flags. The path is then cleared so it is not painted
        // afterwards.
        ClipPathMask maskingShape = new ClipPathMask(currentPath);
        currentState.clip.combine(maskingShape, flags);

        context.state.pathBuilder.path = null;
    }

    @Override
    public final void pie(Bounds bounds, long cornerSize, long flip) {
        if (bounds.isEmpty()) {
            return;
        }

        this.drawDisplayList(PathUtils.piePath(bounds, cornerSize, flip), true);
    }

    @Override
    public final void arcTo(Bounds bounds, long cornerSize, long flip) {
        if (bounds.isEmpty()) {
            return;
        }

        // The arc follows the state's arc direction. While recording, a line from the current
        // position to the arc start is added first. Then the arc is transformed by the owning
        // state's matrix, the current point moves to the arc's last point, and the arc is appended
        // to the current figure.
        ArcShape shape = Crypto.createArc(bounds, cornerSize, flip, context.state.arcDirection());
        if (context.state.pathBuilder.recording) {
            GeometryPath path2 = new GeometryPath();
            path2.addArc(shape);

            {
                DrawState s = context.state;
                long[] points = new long[] { s.currentPosition, shape.startPoint() };
                s.pathBuilder.addLines(points);
            }

            PathBuilder t = context.state.pathBuilder;
            {
                path2.transform(((DrawState)t.owner).transformState.matrix());

                t.setCurrentPoint(path2.lastPoint(true));

                ((GeometryPath)t.currentFigure).append(path2);
            }

            return;
        }

        // Not recording: lineTo draws the connecting segment, then arc rebuilds the same arc from
        // the same bounds and direction and draws it.
        lineTo(shape.startPoint());

        arc(bounds, cornerSize, flip);
    }

    @Override
    public final void roundRect(Bounds bounds, long width) {
        if (bounds.isEmpty()) {
            return;
        }

        this.drawDisplayList(PathUtils.roundRectPath(bounds, width), true);
    }

    @Override
    public final void arc(Bounds bounds, long cornerSize, long flip) {
        if (bounds.isEmpty()) {
            return;
        }

        // A single-figure fragment holding only the arc, drawn outline only.
        int flags = context.state.arcDirection();
        ShapeFragment displayPaths = new ShapeFragment();

        GeometryPath path = new GeometryPath();
        ListUtil.addAndGetIndex(displayPaths.paths, path);

        {
            ArcShape shape = Crypto.createArc(bounds, cornerSize, flip, flags);
            path.addArc(shape);
        }

        this.drawDisplayList(displayPaths, false);
    }

    @Override
    public final void polyPolygon(long[][] points) {
        if (points.length == 0) {
            return;
        }

        this.drawDisplayList(PathUtils.polyPolylinePath(points, true), true);
    }

    @Override
    public final void setPixel(long pt, ColorValue rgb) {
        // The point is mapped to device space first. A square 0.02 wide is then centered on it,
        // filled with the given color, and added with addDirect. Example: (10, 20) gives bounds
        // (9.99, 19.99, 0.02, 0.02).
        pt = context.state.transformState.matrix().transformPoint(pt);
        Bounds bounds;
        float plottingRadius = 0.02f;
        bounds = new Bounds(
            /*float*/Float.intBitsToFloat((int)pt) - 0.5f * plottingRadius, ListUtil.highFloat(pt) - 0.5f * plottingRadius,
            plottingRadius, plottingRadius);
        DrawItem li = DrawItem.rectangle(bounds);
        li.brush = new SolidFill(rgb);
        context.addDirect(li);
    }

    @Override
    public final void textOut(long advance, String text, boolean charPos,
        RecordList drawPaths, int baselineAdjust, float x, float y,
        ShapeFragment clipPathDisplays) {
        // Text with explicit draw paths counts as clipped by the destination, which turns off the
        // width rescaling in drawGlyphs; glyphOut below works the same way.
        drawGlyphs(advance, TextArguments.forText(text, charPos, drawPaths, context),
            baselineAdjust, x, y,
            clipPathDisplays, drawPaths != null);
    }

    @Override
    public final void glyphOut(long advance, int[] truncated, RecordList drawPaths, int baselineAdjust, float x, float y,
        ShapeFragment clipPathDisplays) {
        drawGlyphs(advance, TextArguments.forGlyphs(truncated, drawPaths, context),
            baselineAdjust, x, y,
            clipPathDisplays, drawPaths != null);
    }

    @Override
    public final void drawPath(PathObject path, LineStyle rop, Brush gp) {
        // Every figure of the path object becomes a GeometryPath, and they are queued with the
        // caller's pen and brush. This skips the path builder, the state pen and the raster
        // operation.
        ShapeFragment displayPaths = new ShapeFragment();
        for (int i = 0; i < path.figures.count; i++) {
            ListUtil.addAndGetIndex(displayPaths.paths, GeometryPath.fromFigure(path.figures.get(i)));
        }

        enqueueDrawOp(displayPaths, rop, gp);
    }

    @Override
    public final void drawImage(Bounds devBounds, Bounds imageBounds, PathRecord clippingPath, byte[] imageData) {
        // The picture takes its origin and size from the image header. Its inner group is clipped
        // by a copy of clippingPath. The outer group's fragment is the device rectangle, and its
        // clipPath maps devBounds onto imageBounds.
        ImageInfo info = ImageReader.readInfo(imageData);
        PictureShape fillShape = new PictureShape(
            UnitConverter.pack(info.originX, info.originY),
            ObjectUtils.toFloatSize(info.getSize()),
            imageData);

        ShapeGroup wrapper2 = new ShapeGroup(), wrapper = new ShapeGroup();
        wrapper.add(fillShape);
        wrapper.clipPath = clippingPath.copy();
        wrapper2.add(wrapper);
        wrapper2.fragment = ShapeFragment.fromRect(devBounds);
        wrapper2.clipPath = PathRecord.mapRect(devBounds, imageBounds);

        context.addShape(wrapper2);
    }

    @Override
    public final void drawImageUntransformed(Bounds devBounds, Bounds bounds, byte[] imageData) {
        // Uses a new, default PathRecord as the inner clip path.
        this.drawImage(devBounds, bounds, new PathRecord(), imageData);
    }

    @Override
    public final void stretchBlt(Bounds imageCorner, Bounds imageBounds,
        byte[] imageData, int transformParams) {
        // The image must be mirrored or flipped when the source and destination sizes differ in
        // sign on that axis. The sign check has to happen before normalizeRect makes both sizes
        // positive.
        boolean needsMirror = MathUtil.sign(imageCorner.width) != MathUtil.sign(imageBounds.width);
        boolean needsFlip = MathUtil.sign(imageCorner.height) != MathUtil.sign(imageBounds.height);
        imageCorner = (normalizeRect(imageCorner));
        imageBounds = (normalizeRect(imageBounds));

        // Pixel size starts as the rounded destination size. While either side exceeds 2500, every
        // side above 50 is halved. Example: 6000x1000 becomes 3000x500 and then 1500x250. 6000x40
        // becomes 3000x40 and then 1500x40. Any side above 2500 is also above 50, so the loop
        // ends.
        long boundsSize = imageBounds.getSize();
        long pixelSize = ObjectUtils.packLong(
            Math.round(/*float*/Float.intBitsToFloat((int)boundsSize)),
            Math.round(ListUtil.highFloat(boundsSize)));
        for (;; ) {
            int pixelWidth = (int)pixelSize;
            int pixelHeight = (int)(pixelSize >>> 32);
            if (pixelWidth <= 2500 && pixelHeight <= 2500) {
                break;
            }
            // halve every side that is still larger than 50 pixels
            if (pixelWidth > 50) {
                pixelWidth /= 2;
            }
            if (pixelHeight > 50) {
                pixelHeight /= 2;
            }
            pixelSize = ObjectUtils.packLong(pixelWidth, pixelHeight);
        }

        boolean isColor = false;
        // Only these transformParams values are drawn. Any other value leaves bmap null, and the
        // method returns without drawing.
        switch (transformParams) {
        case 4457256:
        case 6684742:
        case 8913094:
        case 12255782:
        case 15597702: {
            // raster operations that are emulated on a bitmap
            isColor = true;
            break;
        }
        }

        RasterImage bmap = null, bmapDestContent = null;
        if (isColor) {
            // The source image is decoded and drawn into a bitmap of the pixel size with the
            // mirror and flip applied, and the decoded source is always closed. An
            // ImageFormatException leaves bmap null, so nothing is drawn.
            try {
                bmapDestContent = new RasterImage(imageData);
                try {
                    bmap = new RasterImage(
                        (int)pixelSize, (int)(pixelSize >>> 32),
                        72, 72);

                    bmapDestContent.drawTo(
                        imageCorner, bmap,
                        new Bounds(0L, ObjectUtils.toFloatSize(pixelSize)),
                        needsMirror, needsFlip);
                } finally {
                    bmapDestContent.close();
                }
            } catch (ImageFormatException ioe) {
                bmap = null;
            }
        }
        if (bmap == null) {
            if (bmap != null) {
                bmap.close();
            }

            return;
        }

        try {
            // The current drawing under the destination bounds is read back at the same pixel
            // size. The raster operation then combines the bitmap into it, and the result is saved
            // with format code 6 into new image data.
            bmapDestContent = createRenderTarget(imageBounds, pixelSize);
            try {
                Crypto.applyRasterOperation(
                    bmap, bmapDestContent, transformParams);

                ByteSink os = new ByteSink(0);
                try {
                    bmapDestContent.save(os, 6);
                    imageData = os.toByteArray();
                } finally {
                    os.close();
                }

                imageCorner = imageBounds;
                // The result is placed as a picture exactly over the normalized destination
                // bounds. Both bitmaps are closed by the nested finally blocks, even when saving
                // fails.
                PictureShape filledShape = new PictureShape(
                    imageCorner.getLocation(),
                    imageCorner.getSize(),
                    imageData);
                context.addShape(filledShape);
            } finally {
                bmapDestContent.close();
            }
        } finally {
            bmap.close();
        }
    }

    @Override
    public final void polyPolyline(long[][] points) {
        if (points.length == 0) {
            return;
        }

        // Each polyline in the set is open and drawn outline only.
        this.drawDisplayList(PathUtils.polyPolylinePath(points, false), false);
    }

    @Override
    public final void lineTo(long pt) {
        DrawState currentState = context.state;
        PathBuilder t = currentState.pathBuilder;
        // While recording, a segment from the current position to pt is added to the path.
        // Otherwise the line is drawn as an outline with no fill. The current position is not
        // moved here.
        if (t.recording) {
            long[] points = new long[] { currentState.currentPosition, pt };
            t.addLines(points);
        } else {
            long pos = (currentState.currentPosition);
            drawWithOptions(ShapeFragment.fromLine(pos, pt), true, false, false);
        }
    }
}
