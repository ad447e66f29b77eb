/*
 * Describes an image fill for a shape and turns it into a brush. createBrush reads image bytes
 * from the content, applies any effects collected from the content items through a processor
 * created once and reused, crops the image by the fractional insets of the fill state, lets the
 * bevel state render, and can add a rotation and a mirror transform from the context. Fill state,
 * bevel state and content are created by their getters on first use. Transparency is kept as a
 * code-5 DoubleProperty item in the content's item list.
 */
package app.layout;

import app.text.Bounds;
import app.text.ColorValue;
import app.text.Brush;
import app.text.HashUtil;
import app.text.ImageBrush;
import app.text.ImageInfo;
import app.text.ImageProcessor;
import app.text.ImageReader;
import app.text.ListUtil;
import app.text.ObjectUtils;
import app.text.PathRecord;
import app.text.RasterImage;
import app.text.SolidFill;
import app.text.UnitConverter;
import java.util.ArrayList;

public class ShapeElement extends FillBase {

    public FillModeWriter bevel;
    public Border fillPaint = new Border();
    public PartData document;
    public int rotation;
    public boolean shadow = true;
    public EffectProcessor pathBuilder;

    @Override
    public final int getFillType() {
        // Type 3 is used when no bevel writer is set or its priority is 3, and type 2 otherwise.
        return (bevel == null || bevel.priority() == 3) ? 3 : 2;
    }

    @Override
    public final Brush createBrush(ByteArrays ctx) {
        byte[] ar = getContent().getBytes();
        // Content without bytes gives a brush of the empty colour.
        if (ar == null) {
            return new SolidFill(ColorValue.EMPTY);
        }
        ImageBrush g = new ImageBrush(ar, 0);
        if (pathBuilder == null) {
            pathBuilder = new EffectProcessor(0);
        }
        ArrayList<Effect> caches = (ArrayList<Effect>) EffectLookup.collect(getContent().getItems(),
                ctx.getOptions());
        // Effects run only when some were collected; if the RasterImage cannot be built the
        // effects are dropped and the original image is kept.
        if (caches.size() != 0) {
            int type = ImageReader.detectFormat(g.image);
            SceneObject sc = ctx.scene;
            RasterImage mi = null;
            try {
                mi = new RasterImage(g);
            } catch (Exception e) {
                caches = null;
            }
            if (caches != null) {
                ImageProcessor mip = new ImageProcessor(mi);
                try {
                    Effect[] a = new Effect[caches.size()];
                    int i = 0;
                    for (Effect cache : caches) {
                        a[i] = cache;
                        i++;
                    }
                    g.image = pathBuilder.process(mip, a, type, sc);
                } finally {
                    // The processor is disposed even if processing throws, whereas mi.close runs
                    // only after processing completes.
                    mip.dispose();
                }
                mi.close();
            }
        }
        ImageInfo d = ImageReader.readInfo(ar);
        if (rotation != 0) {
            d = new ImageInfo(d.mimeType,
                    d.widthPx, d.heightPx, rotation, rotation);
        }

        float w = d.widthPx;
        float h = d.heightPx;
        Border st = getFillState();
        // Fill-state insets are fractions of the image size: width 200 with left 0.1 and right
        // 0.25 gives x 20 and right 150.
        float x = (float) (0 + w * st.left);
        float y = (float) (0 + h * st.top);
        float right = (float) (0 + w - w * st.right);
        float bottom = (float) (0 + h - h * st.bottom);
        Bounds bounds = Bounds.fromPoints(x, y, right, bottom);
        // The crop is clamped to the image, so a left inset of -0.1 on width 200 starts at 0
        // instead of -20.
        float left = Math.max(bounds.x, 0);
        float top = Math.max(bounds.y, 0);
        right = Math.min(bounds.getRight(),
                d.widthPx);
        bottom = Math.min(bounds.getBottom(),
                d.heightPx);
        Bounds clipped = Bounds.fromPoints(left, top, right, bottom);
        // The full crop rectangle is mapped onto the clamped one, which also becomes the brush
        // bounds.
        PathRecord p0 = PathRecord.mapRect(bounds,
                g.bounds = clipped);
        g.getTransform().multiply(p0, 1);
        getBevelState().render(g, ctx,
                d);
        // shadow
        if (shadow) {
            Bounds dim = ctx.frame;
            // Rotation is applied about the centre of the context frame.
            PathRecord _r2 = ChartXmlWriter.createRotation(ctx, UnitConverter.pack(dim.width * 0.5f, dim.height * 0.5f));
            g.getTransform().multiply(_r2, 1);
            // A negative scale is offset by the frame size so the mirrored image stays inside;
            // width 100 with scaleX -1 maps x to 100 - x.
            float _dx = ctx.scaleX < 0 ? ctx.frame.width : 0;
            float _dy = ctx.scaleY < 0 ? ctx.frame.height : 0;
            PathRecord _r = new PathRecord((float) ctx.scaleX, 0, 0,
                    (float) ctx.scaleY, _dx, _dy);
            g.getTransform().multiply(_r, 1);
        }
        return g;
    }

    @Override
    public final double getAlpha() {
        DoubleProperty alphaCommand = findAlphaCommand();
        // Full opacity, 1, is returned when no alpha item exists.
        return alphaCommand == null ? 1 : alphaCommand.value;
    }

    @Override
    public final void setTransparency(double value) {
        DoubleProperty alphaCommand = findAlphaCommand();
        // The alpha item is appended to the content items when missing, so later reads find it.
        if (alphaCommand == null) {
            alphaCommand = new DoubleProperty();
            getContent().getItems().add(
                    alphaCommand);
        }
        alphaCommand.value = value;
    }

    public final DoubleProperty findAlphaCommand() {
        DoubleProperty alphaCommand = null;
        // The scan runs from the end, so the last item with code 5 wins.
        for (int i = getContent().getItems().size() - 1; i
                >= 0; i--) {
            if (getContent().getItems().get(i)
                    .getCode() == 5) {
                alphaCommand = (DoubleProperty) getContent()
                        .getItems().get(i);
                break;
            }
        }
        return alphaCommand;
    }

    @Override
    public final byte[] getData() {
        return getContent().getBytes();
    }

    @Override
    public final FillBase duplicate() {
        // The copy takes rotation, shadow and copies of fill, bevel and content; the effect
        // processor is not copied and is created again on first use.
        ShapeElement d = new ShapeElement();
        d.rotation = rotation;
        d.shadow = shadow;
        if (fillPaint != null) {
            d.fillPaint = fillPaint.copy();
        }
        if (bevel != null) {
            d.bevel = bevel.copy();
        }
        if (document != null) {
            d.document = document.deepCopy();
        }
        return d;
    }

    @Override
    public final int getCategory() {
        return 0;
    }

    @Override
    public final FillStyle getStyle(
            ByteArrays ctx) {
        return ScriptCodes.styleFor(
                ColorValue.DEFAULT_COLOR);
    }

    @Override
    public final ColorValue getColor(ByteArrays ctx) {
        return ColorValue.DEFAULT_COLOR;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        ShapeElement prop = (ShapeElement) o;
        boolean b = true;
        // The getters create any missing part, so comparing also fills in defaults on both
        // objects.
        return b &= prop.rotation == rotation
                && prop.shadow == shadow
                && ObjectUtils.safeEquals(prop.getFillState(), getFillState())
                && ObjectUtils.safeEquals(prop.getBevelState(), getBevelState())
                && ObjectUtils.safeEquals(prop.getContent(), getContent());
    }

    @Override
    public int hashCode() {
        // Each part's hash is combined by XOR, starting from 0.
        int h = 0;
        h ^= HashUtil.hashInt(rotation);
        h ^= HashUtil.hashBoolean(shadow);
        if (getFillState() != null) {
            h ^= getFillState().hashCode();
        }
        if (getBevelState() != null) {
            h ^= getBevelState().hashCode();
        }
        if (getContent() != null) {
            h ^= getContent().hashCode();
        }
        return h;
    }

    public final FillModeWriter getBevelState() {
        if (bevel == null) {
            // A DefaultStyleWriter is installed when no bevel writer has been set.
            bevel = new DefaultStyleWriter();
        }
        return bevel;
    }

    public final Border getFillState() {
        if (fillPaint == null) {
            fillPaint = new Border();
        }
        return fillPaint;
    }

    public final PartData getContent() {
        if (document == null) {
            document = new PartData();
        }
        return document;
    }
}
