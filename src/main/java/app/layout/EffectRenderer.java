/*
 * Applies a drawing effect to a shape tree, with the effect chosen by the parameter class passed
 * to the constructor. Each constructor stores its argument in mParams and a matching code in
 * mType; visitRoot switches on that code and casts mParams back to the same class. Several
 * branches build further EffectRenderer instances, mostly with EffectParams, to blur or crop an
 * intermediate result, and the scene branch turns its settings into a stack of BevelParams
 * renderers. Raster branches render shapes to PNG bytes, reshape them through XmlUtils and
 * blendMasked, and wrap the bytes back into shapes. Vector branches collect DrawItems and use
 * PlatformIO for blurred fills and group alpha; the PictureData's useRaster flag and app type
 * choose between the two.
 */
package app.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.text.Bounds;
import app.text.BoundsCalculator;
import app.text.ByteSink;
import app.text.CanvasTarget;
import app.text.ColorValue;
import app.text.DocumentRenderer;
import app.text.DrawItem;
import app.text.Geometry;
import app.text.GeometryPath;
import app.text.ImageInfo;
import app.text.ImageProcessor;
import app.text.ImageReader;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.ObjectStack;
import app.text.PackedSize;
import app.text.PathRecord;
import app.text.PictureShape;
import app.text.PixelData;
import app.text.PixelFilter;
import app.text.RasterImage;
import app.text.Renderer;
import app.text.ShapeCollector;
import app.text.ShapeFragment;
import app.text.ShapeGroup;
import app.text.ShapeScaler;
import app.text.SolidFill;
import app.font.PathUtils;
import app.font.Crypto;

import java.util.Collection;

public final class EffectRenderer extends DocumentRenderer {
    /**
     * Set only by the constructor overload: 0 for ObjectTable, 1 SceneParams, 2 BevelParams, 3
     * GlowParams, 4 EffectParams, 5 BlurParams, 6 SoftEdgeParams, 7 ShadowParams. The code decides
     * which class every cast of mParams uses.
     */
    public final int mType;
    /**
     * Holds the constructor argument; visitRoot and the helpers cast it to the class implied by
     * mType, so storing an object of another class here makes those casts throw
     * ClassCastException.
     */
    public Object mParams;

    /**
     * Each overload passes the context to the base class as source and fixes the matching type
     * code, so a renderer's effect kind cannot change after construction.
     */
    public EffectRenderer(ObjectTable params, PictureData ctx) {
        super(ctx);
        mType = 0;
        mParams = params;
    }

    public EffectRenderer(EffectParams params, PictureData ctx) {
        super(ctx);
        mType = 4;
        mParams = params;
    }

    public EffectRenderer(ShadowParams params, PictureData ctx) {
        super(ctx);
        mType = 7;
        mParams = params;
    }

    public EffectRenderer(BevelParams params, PictureData ctx) {
        super(ctx);
        mType = 2;
        mParams = params;
    }

    public EffectRenderer(SceneParams params, PictureData ctx) {
        super(ctx);
        mType = 1;
        mParams = params;
    }

    public EffectRenderer(GlowParams params, PictureData ctx) {
        super(ctx);
        mType = 3;
        mParams = params;
    }

    public EffectRenderer(BlurParams params, PictureData ctx) {
        super(ctx);
        mType = 5;
        mParams = params;
    }

    public EffectRenderer(SoftEdgeParams params, PictureData ctx) {
        super(ctx);
        mType = 6;
        mParams = params;
    }

    /**
     * Applies the effect of this renderer to the shape and returns the result.
     */
    @Override
    public ShapeGroup visitRoot(ShapeGroup shape) {
        // The whole switch is wrapped so any Throwable, checked or not, leaves unchanged through
        // sneakyThrow.
        try {
            ShapeGroup result = shape;
            switch (mType) {
                // Reflection: only alignments 6, 7 and 8 are rendered; any other value reports a
                // warning and returns null, because group is still null.
                case 0: {
                    ShapeGroup group = null;
                    int alignment = ((ObjectTable) mParams).alignment;
                    if (alignment != 7 && alignment != 6 && alignment != 8) {
                        ((DrawingDocument) ((PictureData) source).app).getWarnings().report(2, 2, "Unexpected alignment of reflection, reflection will not be rendered");
                    } else {
                        // Works on a copy so the scaling, clipping and blur below leave the
                        // caller's shape as it was.
                        ShapeGroup originalShape = (ShapeGroup) shape.copy();

                        // A nonzero blur is applied only for app type 2, by running the copy
                        // through an EffectParams renderer whose radius is the blur radius
                        // converted by toPoints; other app types only get a warning.
                        if (!NumberUtil.isZero(((ObjectTable) mParams).blurRadius)) {
                            if (((PictureData) source).getAppType() == 2) {
                                EffectParams params = new EffectParams();
                                params.settings.radius = toPoints(((ObjectTable) mParams).blurRadius);
                                originalShape = new EffectRenderer(params, (PictureData) source).visitRoot(originalShape);
                            } else {
                                ((DrawingDocument) ((PictureData) source).app).getWarnings().report(2, 2, "Blur is not applied to reflection in simplified DrawingML effects rendering mode.");
                            }
                        }

                        // originalBounds is measured before the scale-down, so it stays in the
                        // resolution's units and later drives the flip centre and the final
                        // offset.
                        int orginalDpi = ((PictureData) source).resolution;
                        Bounds originalBounds = new BoundsCalculator(false, false).measure(originalShape);
                        ShapeScaler scaler = new ShapeScaler();
                        // Scaling by 1/resolution brings the copy to unit scale; with a resolution
                        // of 4 the copy shrinks by 0.25 and the finished group is scaled back up
                        // by 4 afterwards.
                        if (1 != orginalDpi) {
                            scaler.scale(originalShape, 1 / (float) orginalDpi, true);
                        }

                        Bounds contentBounds = getOrCreateState().measure(originalShape);

                        float originalHeight = contentBounds.height;
                        // size is the fraction of the height that is kept, measured from the
                        // bottom; with height 100 and size 0.4, refY is 60, refTop is y + 60 and
                        // refHeight is 40, so only the bottom 40 units are captured.
                        float refY = originalHeight * (float) (1 - ((ObjectTable) mParams).size);
                        float refX = contentBounds.x;
                        float refTop = contentBounds.y + refY;
                        float refWidth = contentBounds.width;
                        float refHeight = contentBounds.height - refY;

                        group = new ShapeGroup();

                        // When either side is 0.5 or less nothing is rasterized; the empty group
                        // still gets the flip and offset and is returned.
                        if (NumberUtil.isGreater(refWidth, 0.5f) && NumberUtil.isGreater(refHeight, 0.5f)) {
                            int refWidthPx = NumberUtil.roundToInt(app.font.DataLabel.toPixels96(refWidth));
                            int refHeightPx = NumberUtil.roundToInt(app.font.DataLabel.toPixels96(refHeight));

                            if (originalShape.clipPath == null) {
                                originalShape.clipPath = new PathRecord();
                            }
                            // Moving the clip by (-refX, -refTop) puts the top-left of the kept
                            // strip at the image origin, so the raster of refWidthPx by
                            // refHeightPx pixels holds exactly that strip.
                            originalShape.clipPath.translate(-refX, -refTop, 1);

                            RasterImage image = new RasterImage(refWidthPx, refHeightPx, 96f, 96f);

                            byte[] png;
                            try {
                                // The canvas target is disposed before the image is processed, and
                                // the image itself is closed in the outer finally even when
                                // rendering throws.
                                CanvasTarget target = new CanvasTarget(image);
                                try {
                                    new Renderer(((PictureData) source).getSettings())
                                            .render(originalShape, target);
                                } finally {
                                    target.dispose();
                                }

                                ImageProcessor processor = new ImageProcessor(image);
                                // Opacities are fractions scaled to 0..255 and truncated; a start
                                // of 0.5 gives 127 and an end of 0 gives 0.
                                processor.applyGradientAlpha((int) (255 * ((ObjectTable) mParams).startOpacity), (int) (255 * ((ObjectTable) mParams).endOpacity));

                                png = processor.toPng();
                            } finally {
                                image.close();
                            }

                            // The picture's size comes from the encoded PNG's own width and
                            // height, packed as two floats, rather than from refWidth and
                            // refHeight.
                            ImageInfo info = ImageReader.readInfo(png);
                            long size = ListUtil.pack((float) info.getWidth(), (float) info.getHeight());
                            PictureShape picture = new PictureShape(ListUtil.packPoint(contentBounds.x, contentBounds.y), size, png);
                            group.add(picture);
                        }

                        if (1 != orginalDpi) {
                            scaler.scale(group, orginalDpi / (float) 1, true);
                        }

                        // flip the reflection around the shape center
                        if (group.clipPath == null) {
                            group.clipPath = new PathRecord();
                        }
                        // The low 32 bits of the packed centre hold the X float, read back with
                        // intBitsToFloat, and getY reads Y.
                        long center = ListUtil.packPoint(originalBounds.x + originalBounds.width / 2, originalBounds.y + originalBounds.height / 2);
                        // Translate to the origin, mirror with a vertical scale of -1, then
                        // translate back; doing the scale first would mirror around y = 0 instead
                        // of around the shape's centre.
                        group.clipPath.translate(-Float.intBitsToFloat((int) center), -ListUtil.getY(center), 1);

                        group.clipPath.scaleWithOrder(1, -1, 1);
                        group.clipPath.translate(Float.intBitsToFloat((int) center), ListUtil.getY(center), 1);

                        // put reflection to its location
                        float offset = originalBounds.height * (float) ((ObjectTable) mParams).size + (float) ((ObjectTable) mParams).distance - 2 * (originalBounds.getBottom() - ((Bounds) ((PictureData) source).bounds).getBottom());

                        group.clipPath.translate(0f, offset, 1); //reflection below the shape
                    }
                    return group;
                }
                // Each BevelParams popped from the scene stack is rendered from the same input
                // shape by a type 2 renderer, and the results are added in the order pop returns
                // them.
                case 1: {
                    ObjectStack<BevelParams> deque = buildSceneStack();
                    // apply all effects from the stack to the shape
                    result = new ShapeGroup();
                    while (deque.size() > 0) {
                        BevelParams params = (BevelParams) deque.pop();
                        ShapeGroup renderedShape = new EffectRenderer(params, (PictureData) source).visitRoot(shape);
                        result.add(renderedShape);
                    }
                    return result;
                }
                case 2: {
                    // The fill is resolved against the context's colour scheme, and the
                    // ShapeOutline built from the same parameters supplies the geometry both
                    // branches use.
                    ColorValue fillColor = ((BevelParams) mParams).fill.resolve(((PictureData) source).getColorScheme(), null);
                    ShapeOutline skew = new ShapeOutline((BevelParams) mParams, ((PictureData) source).getColorScheme());
                    if (((PictureData) source).useRaster) {
                        Renderer renderer = new Renderer(((PictureData) source).getSettings());
                        renderer.highQuality = true;
                        PictureData context = (PictureData) source;
                        // Raster branch: the shape is rendered at 96 dpi on a transparent
                        // background, grown by the size in points, recoloured with the fill, and
                        // the resulting shape's clip is multiplied by the outline matrix computed
                        // from the picture bounds.
                        byte[] png = Crypto.render(shape, 96f, ColorValue.EMPTY, context.resolution, renderer, computeTransform());
                        byte[] blurredPng = XmlUtils.grow(png, toPoints(((BevelParams) mParams).size), isEmpty());
                        result = XmlUtils.toShape(context, XmlUtils.colorize(blurredPng, fillColor));
                        result.clipPath.multiply(skew.computeMatrix((Bounds) ((PictureData) source).bounds), 1);
                    } else {
                        // Vector branch: items are collected through the outline geometry, then a
                        // zero size keeps them as they are, isEmpty() without hollow gives blurred
                        // fills, and every other case gives blurred outlines.
                        Collection<DrawItem> offsets = new ShapeCollector(skew).collect(shape, false);
                        if (NumberUtil.isZero(((BevelParams) mParams).size)) {
                            result = new ShapeGroup();
                            for (DrawItem item : offsets) {
                                result.add(item);
                            }
                        } else if (isEmpty() && !((BevelParams) mParams).hollow) {
                            result = renderFilledShapes(fillColor, offsets);
                        } else {
                            result = renderOutlineShapes(offsets, fillColor);
                        }
                    }
                    return result;
                }
                // Glow: the fill and the offset geometry are taken from GlowParams; raster mode
                // returns early, and the vector path follows.
                case 3: {
                    int alpha;
                    ColorValue fillColor = ((GlowParams) mParams).fill.resolve(((PictureData) source).getColorScheme(), null);

                    Geometry offsets = new GlowGeometry((GlowParams) mParams, ((PictureData) source).getColorScheme());

                    if (((PictureData) source).useRaster) {
                        // The translation is converted with toPoints and packed, then read back as
                        // the low 32 bits for the left edge and the high 32 bits for the top edge
                        // of the shifted copy.
                        long bounds = PackedSize.pack(toPoints(offsets.getTranslateX(0)), toPoints(offsets.getTranslateY(0)));
                        PictureData context = (PictureData) source;
                        byte[] png = renderToPng(shape);
                        int radius = toPoints(((GlowParams) mParams).size);
                        boolean shrinkContour = isEmpty();
                        byte[] tile = XmlUtils.colorize(png, fillColor);

                        // The processor wraps the colourised tile and is disposed in the finally
                        // below even if growing or blending throws.
                        ImageProcessor processor = new ImageProcessor(tile);
                        try {
                            processor.getGraphics().clear(ColorValue.EMPTY);
                            processor.commit();
                            // The colourised tile is grown by the glow size in points, with
                            // isEmpty() choosing the mode passed to grow.
                            byte[] spread = XmlUtils.grow(tile, radius, shrinkContour);
                            byte[] frame;
                            RasterImage source = new RasterImage(spread); source.load();
                            try {
                                // The shifted image has the spread image's size, so drawing it at
                                // (left, top) moves the glow by the offset and clips whatever
                                // lands outside.
                                RasterImage shifted = new RasterImage(source.getWidth(), source.getHeight(), 96f, 96f);
                                try {
                                    // draw the spread glow shifted by the glow offset
                                    int left = (int) bounds;
                                    int top = (int) (bounds >> 32);
                                    int width = source.getWidth();
                                    int height = source.getHeight();
                                    Bitmap sourceBitmap = source.bitmap;
                                    Bitmap targetBitmap = shifted.bitmap;
                                    Rect dst = new Rect(left, top, left + width, top + height);
                                    Rect src = new Rect(0, 0, width, height);
                                    Bitmap bitmap = targetBitmap == null ? Bitmap.createBitmap(width, height, sourceBitmap.getConfig()) : targetBitmap;
                                    new Canvas(bitmap).drawBitmap(sourceBitmap, src, dst, Renderer.DEFAULT_PAINT);

                                    ByteSink out = new ByteSink(0);
                                    try {
                                        shifted.encode(out, 0);
                                        frame = out.toByteArray();
                                    } finally {
                                        out.close();
                                    }
                                } finally {
                                    shifted.close();
                                }
                            } finally {
                                source.close();
                            }
                            // With invert true each tile pixel's alpha is lowered to 255 minus the
                            // shifted frame's alpha: where the frame is fully opaque the tile
                            // becomes transparent, and where it is empty the tile keeps its alpha.
                            result = XmlUtils.toShape(context, blendMasked(tile, frame, true));
                        } finally {
                            processor.dispose();
                        }
                        return result;
                    }

                    // Vector path: items are collected through the glow geometry, and glowMatrix
                    // holds the same X/Y translation used to shift each border.
                    Collection<DrawItem> bounds = new ShapeCollector(offsets).collect(shape, false);
                    PathRecord glowMatrix = new PathRecord();
                    glowMatrix.setTranslation((float) offsets.getTranslateX(0), (float) offsets.getTranslateY(0));

                    Bounds originalBounds = getOrCreateState().measure(shape);
                    // glowBounds covers both the original and the shifted bounds; for app type 2
                    // it also grows by the glow size on every side, so (0, 0, 100, 50) with size
                    // 10 becomes (-10, -10, 120, 70).
                    Bounds glowBounds = Bounds.union(originalBounds, glowMatrix.transformBounds(originalBounds));

                    if (((PictureData) source).getAppType() == 2) {
                        float borderWidth = (float) ((GlowParams) mParams).size;
                        glowBounds = new Bounds(glowBounds.x - borderWidth, glowBounds.y - borderWidth, glowBounds.width + 2 * borderWidth, glowBounds.height + 2 * borderWidth);
                    }

                    //Render depends on transparency
                    alpha = fillColor.getAlpha();
                    fillColor = new ColorValue(255, fillColor); //Remove transparency

                    result = new ShapeGroup();
                    for (DrawItem i : bounds) {
                        PathRecord matrix = glowMatrix.copy();

                        //Store border before we apply glowMatrix to clip to free border
                        ShapeFragment border = new ShapeFragment();
                        for (int j = 0; j < i.geometry.count(); j++) {
                            GeometryPath clone = i.geometry.paths.get(j).copy();
                            clone.transform(matrix);
                            ListUtil.addTo(border.paths, clone);
                        }

                        //Grow clip to glow size
                        GeometryPath cmd = GeometryPath.fromRect(glowBounds); //Add some border to process blur
                        // Appending the glowBounds rectangle to the item's geometry widens the
                        // area the blur may paint into, so the glow is not cut off at the item's
                        // own edges.
                        ListUtil.addTo(i.geometry.paths, cmd);
                        i.geometry.windingRule = 0;

                        ShapeGroup shapeGroup;
                        // App type 0 blurs the item through PlatformIO; other app types fill it
                        // with the opaque colour and blur the one-item group through an
                        // EffectParams renderer whose colour has alpha 1.
                        if (((PictureData) source).getAppType() == 0) {
                            PictureData context = (PictureData) source;
                            shapeGroup = PlatformIO.renderBlurred(i, ((GlowParams) mParams).size, fillColor, context.resolution, true, context.getSettings());
                        } else {
                            i.brush = new SolidFill(fillColor);

                            ShapeGroup itemGroup = new ShapeGroup();
                            itemGroup.add(i);

                            EffectParams params = new EffectParams();
                            params.settings.radius = toPoints(((GlowParams) mParams).size);
                            params.settings.color = new ColorValue(1, fillColor);
                            EffectRenderer processor = new EffectRenderer(params, (PictureData) source);
                            shapeGroup = processor.visitRoot(itemGroup);
                        }

                        ShapeGroup finalGroup = new ShapeGroup();
                        // The saved border becomes the group's fragment and the blurred result its
                        // child, one group per collected item.
                        finalGroup.fragment = border;
                        finalGroup.add(shapeGroup);
                        result.add(finalGroup);
                    }
                    // Only a translucent fill triggers this step; the alpha saved before the loop
                    // is applied to the whole result.
                    if (alpha != 255) {
                        PictureData context = (PictureData) source;
                        result = PlatformIO.applyAlpha(result, alpha, context.resolution, context.getSettings());
                    }
                    return result;
                }
                // Effect parameters: app type 0 returns the shape unchanged, every other app type
                // rasterizes it through cropToContent.
                case 4:
                    if (((PictureData) source).getAppType() != 0) {
                        result = cropToContent(shape);
                    } else {
                        result = shape;
                    }
                    return result;
                case 5:
                    // A zero radius returns the input unchanged; so does a null render, because
                    // result still refers to the input shape.
                    if (!NumberUtil.isZero(((BlurParams) mParams).radius)) {
                        // Only the first part of the split, split at 32768, is rasterized at 200
                        // dpi; the second part, when present, is added to the result as vectors.
                        ShapeGroup[] parts = ShapeSplitter.split(shape, 32768);

                        byte[] data = renderToBytes(parts[0], 200.0f, ColorValue.EMPTY);

                        if (data != null) {
                            byte[] mask = rasterizeSource(parts[0]);

                            // With invert false each pixel of the render is clamped to the mask's
                            // alpha, so it keeps no more opacity than the mask has at that pixel.
                            data = blendMasked(data, mask, false);
                            Bounds bounds1 = getOrCreateState().measure(parts[0]);

                            // The picture takes the location and size of the first part's measured
                            // bounds, so the raster replaces that part in place.
                            PictureShape picture = new PictureShape(bounds1.getLocation(), bounds1.getSize(), data);

                            result = new ShapeGroup();
                            result.add(picture);
                            if (parts[1] != null) {
                                result.add(parts[1]);
                            }
                        }
                    }
                    return result;
                case 6: {
                    PictureData context = (PictureData) source;
                    // Raster soft edge: the rendered PNG is shrunk by the size in points, then
                    // recoloured with the fill before being wrapped back into a shape.
                    if (context.useRaster) {
                        ColorValue fillColor = ((SoftEdgeParams) mParams).fill.resolve(context.getColorScheme(), null);
                        byte[] data = renderToPng(shape);
                        data = XmlUtils.shrink(data, toPoints(((SoftEdgeParams) mParams).size), isEmpty());
                        data = XmlUtils.colorize(data, fillColor);
                        result = XmlUtils.toShape((PictureData) source, data);
                    } else {
                        DrawingDocument renderer = (DrawingDocument) context.app;
                        // A zero size leaves the shape unchanged. context.app must be both a
                        // DrawingDocument and a DrawingDocument here.
                        if (!NumberUtil.isZero(((SoftEdgeParams) mParams).size)) {
                            DrawingDocument document = (DrawingDocument) renderer;
                            // Document kind 2 renders the edge with an opaque copy of the fill;
                            // kind 0 returns the StackRenderer result with no alpha step and no
                            // blur.
                            int documentKind = document.getDocumentKind().value;
                            ColorValue fillColor = ((SoftEdgeParams) mParams).fill.resolve(document.getTheme(), null);
                            int alpha = fillColor.getAlpha();

                            ColorValue edgeColor = documentKind == 2 ? new ColorValue(255, fillColor) : fillColor; //Remove transparency

                            StackRenderer processor = new StackRenderer(((SoftEdgeParams) mParams).size, edgeColor, documentKind);
                            shape.accept(processor);
                            result = processor.getResult();

                            if (documentKind != 0) {
                                if (alpha != 255) {
                                    // The alpha removed from the colour is reapplied to the whole
                                    // stacked result before it is blurred.
                                    result = PlatformIO.applyAlpha(result, alpha, 12700, (RenderSettings) document.getSettings());
                                }

                                EffectParams params = new EffectParams();
                                // The blur radius is half the soft-edge size in points; a size of
                                // 10 is blurred with toPoints(5.0).
                                double adjSize = toPoints(((SoftEdgeParams) mParams).size / 2d);
                                params.settings.radius = adjSize;

                                result = new EffectRenderer(params, (PictureData) source).visitRoot(result);
                            }
                        }
                    }
                    return result;
                }
                default:
                    // Any code without a case, including 7 from the ShadowParams constructor,
                    // returns null.
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lowers the alpha of the tile to the alpha of the brightness mask, pixel by pixel
    public static byte[] blendMasked(byte[] tile, byte[] brightnessMask, boolean invert) {
        try {
            // The tile is decoded into canvas, and glow is a blank image of the same size that
            // receives the mask.
            RasterImage canvas = new RasterImage(tile);
            try {
                RasterImage glow = new RasterImage(canvas.getWidth(), canvas.getHeight(), 96f, 96f);

                try {
                    RasterImage mask = new RasterImage(brightnessMask); mask.load();
                    try {
                        // scale the mask onto the glow image
                        int maskWidth = mask.getWidth();
                        int maskHeight = mask.getHeight();
                        int width = glow.getWidth();
                        int height = glow.getHeight();
                        Bitmap source = mask.bitmap;
                        Bitmap target = glow.bitmap;
                        Rect dst = new Rect(0, 0, width, height);
                        Rect src = new Rect(0, 0, maskWidth, maskHeight);
                        Bitmap bitmap = target == null ? Bitmap.createBitmap(width, height, source.getConfig()) : target;
                        // Drawing from the mask's full rectangle into the glow's full rectangle
                        // stretches a mask of any size so it lines up with the tile pixel for
                        // pixel.
                        new Canvas(bitmap).drawBitmap(source, src, dst, Renderer.DEFAULT_PAINT);
                    } finally {
                        mask.close();
                    }

                    PixelData maskPixels = glow.getPixels();
                    PixelData base = canvas.getPixels();
                    // Worked example: base alpha 200 and mask alpha 80 give 80 when not inverted;
                    // inverted, the mask becomes 175, which is still below 200, so the pixel gets
                    // 175. The colour channels are kept.
                    for (int i = 0; i < maskPixels.data.length; i++) {
                        byte alpha = maskPixels.getAlpha(i);
                        if (invert) alpha = (byte) (255 - (255 & alpha));
                        int baseAlpha = 255 & base.getAlpha(i);
                        int maskAlpha = 255 & alpha;

                        if (baseAlpha > maskAlpha) { // keep the lower alpha
                            base.setPixel(i, alpha, base.getRed(i), base.getGreen(i), base.getBlue(i));
                        }
                    }
                    maskPixels.release();
                    base.release();
                } finally {
                    glow.close();
                }

                // The modified canvas is re-encoded into a byte sink, and its bytes are returned
                // in place of the input tile.
                ByteSink out = new ByteSink(0);
                try {
                    canvas.encode(out, 0);
                    return PathUtils.readAllBytes(out);
                } finally {
                    out.close();
                }
            } finally {
                canvas.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each item is blurred opaque with the bevel size through PlatformIO, and the saved alpha is
     * applied once to the whole group only when it is below 255.
     */
    public ShapeGroup renderFilledShapes(ColorValue fillColor, Collection<DrawItem> offsets) {
        ShapeGroup result;
        result = new ShapeGroup();
        //Render depends on transparency

        int alpha = fillColor.getAlpha();
        fillColor = new ColorValue(255, fillColor); //Remove transparency

        for (DrawItem i : offsets) {
            result.add(PlatformIO.renderBlurred(i, ((BevelParams) mParams).size, fillColor, 12700, false, ((PictureData) source).getSettings()));
        }
        if (alpha == 255) return result;
        return PlatformIO.applyAlpha(result, alpha, 12700, ((PictureData) source).getSettings());
    }

    /**
     * The items are changed in place: when isEmpty() is false, an item without a stroke gets one
     * in the fill colour with a width of size/4 (size 8 gives 2), an existing stroke keeps its
     * width but takes the fill brush, and both get join type 2.
     */
    public ShapeGroup renderOutlineShapes(Collection<DrawItem> offsets, ColorValue fillColor) {
        ShapeGroup result = new ShapeGroup();
        for (DrawItem i : offsets) {
            if (!isEmpty()) {
                if (i.lineStyle == null) {
                    i.lineStyle = new LineStyle(fillColor, (float) ((BevelParams) mParams).size / 4f);
                } else {
                    i.lineStyle.brush = new SolidFill(fillColor);
                }
                i.lineStyle.joinType = 2;
            }
            result.add(i);
        }
        // After the strokes are set, the whole group is blurred by the bevel size in points
        // through an EffectParams renderer.
        int blurRadius = toPoints(((BevelParams) mParams).size);

        EffectParams params = new EffectParams();
        params.settings.radius = blurRadius;

        EffectRenderer processor = new EffectRenderer(params, (PictureData) source);
        result = processor.visitRoot(result);
        return result;
    }

    /**
     * Builds the mask blendMasked uses for blur: in raster mode the rendered PNG is grown by the
     * radius and recoloured with MASK_COLOR; otherwise rasterize runs at 48 dpi for app type 0 and
     * 96 dpi for other app types.
     */
    public byte[] rasterizeSource(ShapeGroup shape) {
        byte[] data;
        if (((PictureData) source).useRaster) {
            data = renderToPng(shape);
            data = XmlUtils.grow(data, toPoints(((BlurParams) mParams).radius), isEmpty());
            data = XmlUtils.colorize(data, ColorValue.MASK_COLOR);
        } else {
            int dpi = ((PictureData) source).getAppType() == 0 ? 48 : 96;
            data = rasterize(shape, dpi);
        }
        return data;
    }

    /**
     * Empty or nearly flat bounds return the shape untouched, since there is nothing to rasterize.
     */
    public ShapeGroup cropToContent(ShapeGroup shape) {
        Bounds bounds = getOrCreateState().measure(shape);
        if (NumberUtil.isNearZero(bounds.width) || NumberUtil.isNearZero(bounds.height)) return shape;

        byte[] data = renderToPng(shape);

        RasterImage canvas = new RasterImage(data);
        try {
            ImageProcessor processor = new ImageProcessor(canvas);
            // The effect built from the EffectParams settings and the colour scheme is applied to
            // the rendered image with mode 6.
            PlatformIO.createEffect(((EffectParams) mParams).settings, ((PictureData) source).getColorScheme())
                    .applyTo(processor, 6, null);
            data = processor.toPng();
        } finally {
            canvas.close();
        }

        ImageInfo info = ImageReader.readInfo(data);
        // Dividing the PNG size by the context scale gives the picture's size in shape units.
        long size = ListUtil.pack((float) (info.getWidth() / ((PictureData) source).getScale()), (float) (info.getHeight() / ((PictureData) source).getScale()));

        // The image is centred on the original bounds, since the effect can enlarge it; bounds x
        // of 10 and width 100 with an image width of 120 give x = 10 - 10 = 0.
        float x = bounds.x - (Float.intBitsToFloat((int) size) - bounds.width) / 2;
        float y = bounds.y - (ListUtil.highFloat(size) - bounds.height) / 2;
        PictureShape image = new PictureShape(ListUtil.packPoint(x, y), size, data);

        ShapeGroup newGroup = new ShapeGroup();
        newGroup.add(image);
        return newGroup;
    }

    public byte[] rasterize(ShapeGroup shape, float dpi) {
        //We replace strokes with fills to rasterize it
        float width = (float) ((BlurParams) mParams).radius;
        // Strokes are turned into fills, using the blur radius as width, so the rasterized mask
        // includes outlines; the parameter is replaced by the rewritten tree.
        ElementStackBuilder replacer = new ElementStackBuilder(width);
        shape.accept(replacer);
        shape = replacer.getResult();

        // fall back to 96 dpi when the scaled blur radius is too small
        int radius = toPoints(((BlurParams) mParams).radius * (dpi / 96f));
        if (radius <= 2 && !NumberUtil.nearlyEquals(dpi, 96f)) {
            dpi = 96;
            radius = toPoints(((BlurParams) mParams).radius);
        }

        // The background is drawn in KEY_COLOR so the PixelFilter built from that same colour acts
        // on exactly the background pixels before the blur.
        byte[] data = renderToBytes(shape, dpi, ColorValue.KEY_COLOR);

        RasterImage canvas = new RasterImage(data);
        try {
            canvas.applyFilter(new PixelFilter(ColorValue.KEY_COLOR, 0));

            ImageProcessor processor = new ImageProcessor(canvas);
            processor.blur(radius);

            return processor.toPng();
        } finally {
            canvas.close();
        }
    }

    /**
     * Each channel of the resolved fill is raised by 102 and capped at 255, so red 200 becomes 255
     * and 100 becomes 202, which is stored as 202/255.
     */
    public Properties buildLightRig() {
        ColorValue color = ((SceneParams) mParams).fill.resolve(((PictureData) source).getColorScheme(), null);

        // lighten the color
        int r = Math.min(255, color.getRed() + 102);
        int g = Math.min(255, color.getGreen() + 102);
        int b = Math.min(255, color.getBlue() + 102);

        LightRig rig = new LightRig();
        rig.red = r / 255.0;
        rig.green = g / 255.0;
        rig.blue = b / 255.0;

        // The fill's effects are copied onto the rig so the lightened colour keeps the same colour
        // effects.
        for (Object s : ((SceneParams) mParams).fill.getEffects()) {
            ListUtil.addTo(rig.getEffects(), s);
        }
        return rig;
    }


    /**
     * The base entry copies the scene's fill, direction and distance and is pushed first; the
     * preset then sets its anchor, scale and shear, or pushes a second entry that uses the
     * lightened rig.
     */
    public ObjectStack<BevelParams> buildSceneStack() {
        BevelParams bevelParams = new BevelParams();
        bevelParams.fill = ((SceneParams) mParams).fill;
        bevelParams.direction = ((SceneParams) mParams).direction;
        bevelParams.distance = ((SceneParams) mParams).distance;

        ObjectStack<BevelParams> deque = new ObjectStack<>();
        deque.push(bevelParams);

        switch (((SceneParams) mParams).preset) {
            case 1:
                bevelParams.anchor = 8;
                // Presets 1 and 19 scale uniformly, by 1.25 with anchor 8 and by 0.75 with anchor
                // 0.
                bevelParams.scaleX = 5 / 4d;
                bevelParams.scaleY = 5 / 4d;
                break;
            case 2:
            case 13:
                bevelParams.anchor = 7;
                bevelParams.shearAngleX = ArcAngle.fromMinutes(40.89);
                bevelParams.scaleY = 0.5;
                break;
            case 3:
            case 14:
                bevelParams.anchor = 7;
                bevelParams.shearAngleX = ArcAngle.fromMinutes(-40.89);
                bevelParams.scaleY = 0.5;
                break;
            case 4:
                BevelParams entry = new BevelParams();
                deque.push(entry);
                entry.fill = buildLightRig();
                entry.direction = ((SceneParams) mParams).direction;
                // Preset 4 adds a lightened entry at the same direction but twice the distance.
                entry.distance = ((SceneParams) mParams).distance * 2;
                break;
            case 6:
            case 17:
                bevelParams.anchor = 7;
                bevelParams.shearAngleX = ArcAngle.fromMinutes(40.89);
                bevelParams.scaleY = -0.5;
                break;
            case 7:
            case 18:
                bevelParams.anchor = 7;
                bevelParams.shearAngleX = ArcAngle.fromMinutes(-40.89);
                bevelParams.scaleY = -0.5;
                break;
            case 8:
            case 9:
                entry = new BevelParams();
                deque.push(entry);
                // draw the shape mirrored with the lightened color
                entry.fill = buildLightRig();
                // Presets 8 and 9 add a lightened entry with 180 added to the direction's minutes,
                // at the scene's own distance.
                entry.direction = ArcAngle.fromMinutes(((SceneParams) mParams).direction.toMinutes() + 180);
                entry.distance = ((SceneParams) mParams).distance;
                break;
            case 10:
                bevelParams.anchor = 7;
                bevelParams.scaleY = 0.5;
                break;
            case 12:
                bevelParams.anchor = 7;
                bevelParams.scaleY = -1;
                break;
            case 19:
                bevelParams.anchor = 0;
                bevelParams.scaleX = 3 / 4d;
                bevelParams.scaleY = 3 / 4d;
                break;
            default:
                break;
        }
        return deque;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
