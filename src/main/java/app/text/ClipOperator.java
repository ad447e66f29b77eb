/*
 * Walks a renderer's content in one of two modes chosen by the constructor. Mode 1 is started by
 * renderPaths. It collects paths filled with a qualifying image brush, then rewrites each one into
 * nested ShapeGroups whose innermost group clips a PictureShape built from the brush image. Mode 0
 * is started by addClipPaths. It applies a collection of GeometryTransform objects in turn to path
 * brushes, picture data and text brushes. The items field holds the collected DrawItems in mode 1
 * and the transforms in mode 0, so how it is cast depends on mode.
 */
package app.text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ClipOperator extends BaseOperator {

    /**
     * 0 selects transform mode and 1 selects collect mode. Each handler switches on it and does
     * nothing for any other value.
     */
    public final int mode;
    public Object items;

    /**
     * Shared by all instances. When set, it receives a report for each GeometryException raised
     * while picture data is transformed.
     */
    public static ErrorListener errorListener;


    public ClipOperator() {
        super(0);
        this.mode = 1;
        this.items = new ArrayList();
    }

    public ClipOperator(Collection matrices) {
        super(0);
        this.mode = 0;
        this.items = matrices;
    }

    // Moves the picture fills of the collected paths into clipped groups holding picture shapes.
    public static void renderPaths(ContentRenderer renderer) {
        ClipOperator operator;
        ShapeGroup geometry;
        ShapeGroup list;
        ShapeGroup group;
        PathRecord clipPath;
        operator = new ClipOperator();
        renderer.dispatch(operator);
        // The paths that handlePath collected during dispatch are read back from items.
        ArrayList arrayList = (ArrayList) operator.items;
        if (arrayList.size() != 0) {
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DrawItem item = (DrawItem) it.next();
                list = item.list;
                // The path is replaced at the same index by a new group, so sibling order in the
                // parent list is kept.
                int i2 = list.indexOf(item);
                list.remove(i2);
                geometry = new ShapeGroup();
                list.add(i2, geometry);
                // The clip moves to the outer group and the image brush moves to the picture.
                // Clearing both on the path stops it from being filled with the image again if it
                // is kept inside the group.
                geometry.clipPath = item.clip;
                item.clip = null;
                ImageBrush brush = (ImageBrush) item.brush;
                item.brush = null;
                LineStyle lineStyle = item.lineStyle;
                // A visible stroke keeps the original path as a child of the outer group. A new
                // group inserted at position 0, before the path, takes the picture, so the stroke
                // draws over the image.
                if ((lineStyle != null) && (lineStyle.brush != null) && (!lineStyle.brush.isEmpty())) {
                    geometry.add(item);
                    group = new ShapeGroup();
                    geometry.add(0, group);
                    geometry = group;
                }
                ShapeFragment fragment = item.fragment;
                // The path geometry becomes the fragment of the current group. When there is a
                // stroke, this is the inner group, not the one that holds the path.
                geometry.fragment = item.geometry.toFragment();
                // The path's own fragment, if any, goes on a further nested group, so both
                // fragments apply one inside the other.
                if (fragment != null) {
                    group = new ShapeGroup();
                    group.fragment = fragment;
                    geometry.add(group);
                    geometry = group;
                }
                ImageInfo info = ImageReader.readInfo(brush.image);
                // Crop fractions are the left, right, top and bottom margins of the brush bounds
                // divided by the image size in pixels. For example, a 200 px wide image with
                // bounds x=20 and right=180 gives left 0.1 and right 0.1. Empty bounds give no
                // crop.
                ImageSource source = brush.bounds.isEmpty() ? new ImageSource(0d, 0d, 0d, 0d) : new ImageSource(brush.bounds.x / info.widthPx, (info.widthPx - brush.bounds.getRight()) / info.widthPx, brush.bounds.y / info.heightPx, (info.heightPx - brush.bounds.getBottom()) / info.heightPx);
                PictureShape picture = new PictureShape(0L, UnitConverter.pack(info.widthPx, info.heightPx), brush.image, source);
                group = new ShapeGroup();
                // The brush's own path is used when present, and a new PathRecord otherwise.
                // Either way a fixed size is set on it before it clips the picture group.
                if (brush.path() != null)
                    clipPath = brush.path();
                else {
                    clipPath = new PathRecord();
                }
                group.clipPath = clipPath;
                group.clipPath.setSize(12700.0f, 12700.0f);
                geometry.add(group);
                group.add(picture);
            }
        }
    }

    @Override
    public final void handlePath(final DrawItem item) {
        ImageBrush texture = null;
        switch (mode) {
            case 0: {
                // Each transform is applied in collection order, to the stroke brush first and
                // then the fill brush. Missing brushes are skipped.
                for (Object o : (Collection) items) {
                    GeometryTransform transform = (GeometryTransform) o;
                    if (item.lineStyle != null)
                        if (item.lineStyle.brush != null)
                            item.lineStyle.brush.apply(transform);
                    if (item.brush != null)
                        item.brush.apply(transform);
                }
                break;
            }
            case 1: {
                Brush brush = item.brush;
                // Only image brushes (type 2) with tile mode 4 and a readable image are collected.
                if (brush != null)
                    if (brush.type == 2) {
                        texture = (ImageBrush) brush;
                        if (texture.tileMode == 4) {
                            float alpha = texture.alpha;
                            // So an alpha of exactly 0 or 1, or any value outside that range,
                            // passes, while partly transparent brushes are left as they are.
                            if (!(alpha > 0 && alpha < 1)) // alpha not strictly between 0 and 1
                            {
                                if (ImageReader.hasImage(texture.image))
                                    ListUtil.addAndGetIndex((ArrayList<DrawItem>) items, item);
                            }
                        }
                    }
                break;
            }
        }
    }

    @Override
    public void handlePicture(final PictureShape picture) {
        switch (mode) {
            case 0:
                try {
                    // The picture data is run through each transform in order. finish and result
                    // run only if every transform succeeds, and dispose runs either way.
                    GeometryBuilder builder = new GeometryBuilder(picture.data);
                    try {
                        for (Object o : (Collection) items) {
                            GeometryTransform transform = (GeometryTransform) o;
                            transform.applyTo(builder);
                        }
                        builder.finish();
                        picture.data = builder.result();
                    } finally {
                        builder.dispose();
                    }
                } catch (Exception exception) {
                    // Any failure replaces the data with ImageReader's default bytes and clears
                    // key. Only a GeometryException is reported, and only when a listener is set.
                    if (exception instanceof GeometryException) {
                        ErrorListener el = errorListener;
                        if (el != null)
                            el.report(0, 6, exception.getMessage());
                    }
                    picture.data = ImageReader.defaultBytes();
                    picture.key = null;
                }
                break;
            case 1:
                break;
        }
    }

    @Override
    public void handleText(final TextRun text) {
        switch (mode) {
            case 0: {
                // Each transform returns replacement brushes, which are stored back so the next
                // transform works on the previous result.
                for (Object o : (Collection) items) {
                    GeometryTransform transform = (GeometryTransform) o;
                    text.fillBrush = transform.transform(text.fillBrush);
                    text.strokeBrush = transform.transform(text.strokeBrush);
                }
                break;
            }
            case 1:
                break;
        }
    }

    /**
     * Applies the given transforms to the brushes, pictures and text of the renderer's content.
     *
     * @param renderer The content renderer
     * @param matrices The transforms to apply
     */
    public static void addClipPaths(ContentRenderer renderer, Collection<GeometryTransform> matrices) {
        // A null or empty collection dispatches nothing.
        if (matrices != null) {
            if (matrices.size() == 0)
                return;
            renderer.dispatch(new ClipOperator(matrices));
        }
    }
}
