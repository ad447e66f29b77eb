/*
 * Gradient fill built from a list of color stops, an optional bounds transform and a paint object
 * that supplies angle, fill type and stop reversal. Stops, transform and paint are created lazily
 * by their getters, and sortedStops keeps a sorted copy of the stops that createBrush clears
 * before each use. createBrush picks this fill's paint or the one from the shape's base gradient,
 * fits the transformed bounds, pads the sorted stops out to 0 and 1, reverses them when the paint
 * asks, and hands them to a GradientBrush. Equality and hashing cover wrap, spread, transform,
 * paint and stops.
 */
package app.layout;

import app.common.CollectionUtil;
import app.common.ColorUtil;
import app.text.Bounds;
import app.text.Brush;
import app.text.GradientStop;
import app.text.GradientBrush;
import app.text.HashUtil;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class GradientPaint extends FillBase
{
    public int spread;
    public boolean wrap;
    public Border transform;
    /**
     * getPaint replaces a null value here with a new ShapeDecorator.
     */
    public Attachable paint;
    /**
     * Set by setPaint; when true, createBrush uses this paint even if the shape's base fill is a
     * gradient with its own paint.
     */
    public boolean overrideBase;
    public ArrayList<GradientItem> items;
    /**
     * Cache of items in GradientItem's natural order. It is built on the first sortedStops call
     * and reset to null only at the start of createBrush, so the other stop helpers see edits to
     * items only after that reset.
     */
    public ArrayList<GradientItem> sortedItems;
    
    @Override
    public final void setFirstColor(final Properties color) {
        if (this.firstItem() != null) {
            this.firstItem().color = color;
        }
    }
    
    /**
     * Replaces each scheme color (type code 5) with the concrete color it resolves to under theme,
     * and also records that value on the scheme color itself; other colors are left alone.
     */
    @Override
    public final void resolveThemeColors(final Theme theme) {
        if (this.items != null) {
            for (final GradientItem item : this.items) {
                if (item.getColor().getTypeCode() == 5) {
                    final SchemeColor schemeColor = (SchemeColor)item.getColor();
                    final ColorValue fromColor = ColorValue.fromColor(schemeColor.resolve(theme));
                    schemeColor.setResolved(fromColor);
                    item.color = fromColor;
                }
            }
        }
    }
    
    /**
     * The first stop in insertion order, not sorted order, gives the single color; with no stops
     * the empty color is returned.
     */
    @Override
    public final app.text.ColorValue getColor(final ByteArrays ctx) {
        if (this.getItems().size() > 0) {
            return this.getItems().get(0).getColor().resolve(ctx.getTheme(), ctx.colorMap);
        }
        return app.text.ColorValue.EMPTY;
    }
    
    /**
     * Uses the lowest sorted stop, or the default properties when there are no stops.
     */
    @Override
    public final FillStyle getStyle(final ByteArrays ctx) {
        return ScriptCodes.styleFor(((this.firstStop() == null) ? Properties.DEFAULT : this.firstStop().getColor()).resolve(ctx.getTheme(), ctx.colorMap));
    }
    
    /**
     * The angle comes from a ShapeDecorator paint's line attributes; any other paint kind reports
     * 0.
     */
    @Override
    public final double getAngle() {
        final Attachable current = this.getPaint();
        final ShapeDecorator decorator = (ShapeDecorator)(current instanceof ShapeDecorator ? current : null);
        if (decorator != null) {
            return decorator.lineAttributes.toMinutes();
        }
        return 0.0;
    }
    
    @Override
    public final void setTransparency(final double value) {
        for (final GradientItem item : this.getItems()) {
            if (item.getColor() != null) {
                final Properties color = item.getColor();
                // Reuses the color's existing AlphaEffect when there is one, otherwise appends
                // a new AlphaEffect, so repeated calls overwrite rather than stack.
                NumericStyleValue effect = color.findAlphaEffect();
                if (effect == null) {
                    effect = new AlphaEffect();
                    ListUtil.addAndGetIndex(color.getEffects(), effect);
                }
                effect.value = value;
            }
        }
    }
    
    @Override
    public final void setLastColor(final Properties color) {
        if (this.lastItem() != null) {
            this.lastItem().color = color;
        }
    }
    
    /**
     * Each stop gets its own copy of the color, so later changes to one stop's color don't reach
     * the others.
     */
    @Override
    public final void applyColor(final Properties color) {
        final Iterator<GradientItem> iterator = this.getItems().iterator();
        while (iterator.hasNext()) {
            iterator.next().color = color.copy();
        }
    }
    
    @Override
    public final Properties getLastColor() {
        if (this.lastItem() == null) {
            return null;
        }
        return this.lastItem().getColor();
    }
    
    @Override
    public final Properties getFirstColor() {
        if (this.firstItem() == null) {
            return null;
        }
        return this.firstItem().getColor();
    }
    
    /**
     * A TypedPaint reports its own code, a ShapeDecorator gives 7 or 10 depending on its flag, and
     * any other paint gives 4; getPaint never returns null.
     */
    @Override
    public final int getFillType() {
        final Attachable current = this.getPaint();
        final TypedPaint typed = (TypedPaint)(current instanceof TypedPaint ? current : null);
        if (typed != null) {
            return typed.getTypeCode();
        }
        final Attachable current2 = this.getPaint();
        final ShapeDecorator decorator = (ShapeDecorator)(current2 instanceof ShapeDecorator ? current2 : null);
        if (decorator != null) {
            if (decorator.flagSet) {
                return 7;
            }
            return 10;
        }
        else {
            return 4;
        }
    }
    
    /**
     * Compares stops in list order; calling getTransform and getPaint here creates default objects
     * on both instances when they were unset.
     */
    @Override
    public boolean equals(final Object o) {
        if (!super.equals(o)) {
            return false;
        }
        final GradientPaint gradientPaint = (GradientPaint)o;
        return gradientPaint.wrap == this.wrap && gradientPaint.spread == this.spread && ObjectUtils.equals(gradientPaint.getTransform(), this.getTransform()) && ObjectUtils.equals(gradientPaint.getPaint(), this.getPaint()) && CollectionUtil.listsEqual(gradientPaint.getItems(), this.getItems());
    }
    
    @Override
    public final double getScale() {
        return super.getScale();
    }
    
    /**
     * XOR means the order of the stops does not change the hash, while equals compares them in
     * order, so equal objects still hash alike. Like equals, this creates a default transform and
     * paint if they are missing.
     */
    @Override
    public int hashCode() {
        int n = 1 ^ this.getTransform().hashCode() ^ this.spread ^ HashUtil.hashBoolean(this.wrap) ^ this.getPaint().hashCode();
        final Iterator<GradientItem> iterator = this.getItems().iterator();
        while (iterator.hasNext()) {
            n ^= iterator.next().hashCode();
        }
        return n;
    }
    
    @Override
    public final int getCategory() {
        return 1;
    }
    
    /**
     * Exports the stops in sorted order.
     */
    @Override
    public final DataPointRecord[] getDataPoints() {
        return ChartXmlWriter.toDataPoints(this.sortedStops(), null);
    }
    
    /**
     * True when the highest sorted stop sits short of 1.0, so createBrush adds an extra stop at
     * 1.0 repeating its color.
     */
    public final boolean hasTrailingStop() {
        return this.lastStop() != null && !NumberUtil.approxEquals(this.lastStop().position, 1.0);
    }
    
    /**
     * True when the lowest sorted stop is above 0, so createBrush adds a stop at 0 with that
     * color.
     */
    public final boolean hasLeadingStop() {
        return this.firstStop() != null && !NumberUtil.isZero(this.firstStop().position);
    }
    
    /**
     * Sorted extremes, null when there are no stops; firstItem and lastItem below use insertion
     * order instead.
     */
    public final GradientItem lastStop() {
        if (this.sortedStops().size() == 0) {
            return null;
        }
        return this.sortedStops().get(this.sortedStops().size() - 1);
    }
    
    public final GradientItem firstStop() {
        if (this.sortedStops().size() == 0) {
            return null;
        }
        return this.sortedStops().get(0);
    }
    
    public final GradientItem lastItem() {
        if (this.getItems().size() == 0) {
            return null;
        }
        return this.getItems().get(this.getItems().size() - 1);
    }
    
    public final GradientItem firstItem() {
        if (this.getItems().size() == 0) {
            return null;
        }
        return this.getItems().get(0);
    }
    
    /**
     * Setting a paint explicitly marks it as overriding the base shape's gradient paint in
     * createBrush.
     */
    public final void setPaint(final Attachable paint) {
        this.paint = paint;
        this.overrideBase = true;
    }
    
    public final Border getTransform() {
        if (this.transform == null) {
            this.transform = new Border();
        }
        return this.transform;
    }
    
    public final Attachable getPaint() {
        if (this.paint == null) {
            this.paint = new ShapeDecorator();
        }
        return this.paint;
    }
    
    public final ArrayList<GradientItem> sortedStops() {
        if (this.sortedItems == null) {
            final ArrayList items = this.getItems();
            // Sorts a copy, leaving items in insertion order for firstItem and lastItem.
            Collections.sort(this.sortedItems = new ArrayList(items));
        }
        return this.sortedItems;
    }
    
    public final ArrayList<GradientItem> getItems() {
        if (this.items == null) {
            this.items = new ArrayList<GradientItem>();
        }
        return this.items;
    }
    
    /**
     * Copies each stop's color and position into new items, then copies the transform and paint.
     * Going through setPaint also sets overrideBase on the duplicate, and the sort cache is left
     * to be rebuilt lazily.
     */
    @Override
    public final FillBase duplicate() {
        final GradientPaint gradientPaint = new GradientPaint();
        gradientPaint.wrap = this.wrap;
        gradientPaint.spread = this.spread;
        for (final GradientItem item : this.getItems()) {
            final ArrayList<GradientItem> items = gradientPaint.getItems();
            final GradientItem copy = new GradientItem();
            copy.color = item.getColor().copy();
            copy.position = item.position;
            items.add(copy);
        }
        gradientPaint.setPaint(this.getPaint().copy());
        gradientPaint.transform = this.getTransform().copy();
        return gradientPaint;
    }
    
    @Override
    public final Brush createBrush(final ByteArrays ctx) {
        // Drops the sort cache so stop changes made since the last brush are picked up.
        this.sortedItems = null;
        final boolean wrap = this.wrap;
        final FillBase baseFill = ctx.shape.getFillSource().getFill(ctx);
        final GradientPaint gradientPaint = (GradientPaint)(baseFill instanceof GradientPaint ? baseFill : null);
        final Attachable basePaint = (gradientPaint != null) ? gradientPaint.getPaint() : null;
        Attachable selected = null;
        // This fill's paint is used when it was set explicitly or when the shape's base fill has
        // no gradient paint; otherwise the base paint is inherited.
        if (this.overrideBase || basePaint == null) {
            selected = this.getPaint();
        }
        else {
            selected = basePaint;
        }
        if (selected == null) {
            return Brush.empty();
        }
        selected.setParent(ctx);
        Bounds bounds;
        if (this.transform == null) {
            bounds = ctx.bounds;
        }
        else {
            bounds = this.getTransform().apply(ctx.bounds);
        }
        // Only a box with both sides zero gives an empty brush; a zero width or height on its own
        // is replaced with 1 below, so the host gets a box with nonzero sides.
        if (NumberUtil.isZero(bounds.width) && NumberUtil.isZero(bounds.height)) {
            return Brush.empty();
        }
        final GradientBrush host = selected.createHost(new Bounds(bounds.x, bounds.y, NumberUtil.isZero(bounds.width) ? 1.0f : bounds.width, NumberUtil.isZero(bounds.height) ? 1.0f : bounds.height), ctx, wrap);
        GradientStop[] stops = null;
        if (this.getItems().size() != 0) {
            // The array size is the stop count plus one for each padding stop. For example, stops
            // at 0.2 and 0.7 give 4 slots: the first color at 0, the two stops, and the last color
            // at 1.
            int n = this.getItems().size();
            if (this.hasLeadingStop()) {
                ++n;
            }
            if (this.hasTrailingStop()) {
                ++n;
            }
            stops = new GradientStop[n];
            if (this.hasLeadingStop()) {
                stops[0] = new GradientStop(this.firstStop().getColor().resolve(ctx.getTheme(), ctx.colorMap), 0.0f);
            }
            if (this.hasTrailingStop()) {
                stops[--n] = new GradientStop(this.lastStop().getColor().resolve(ctx.getTheme(), ctx.colorMap), 1.0f);
            }
            final int offset = this.hasLeadingStop() ? 1 : 0;
            for (int i = 0; i < this.sortedStops().size(); ++i) {
                final GradientItem item = this.sortedStops().get(i);
                stops[offset + i] = new GradientStop(item.getColor().resolve(ctx.getTheme(), ctx.colorMap), (float)item.position);
            }
            // An active paint asks for the stop order to be reversed.
            if (this.getPaint().isActive()) {
                stops = GradientStops.reverse(stops);
            }
            // Two stops are expanded into evenly spaced interpolated ones.
            if (stops.length == 2) {
                // For example, stops at 0 and 1 become six stops at 0, 0.2, 0.4, 0.6, 0.8 and 1,
                // with the inner colors interpolated between the two ends.
                final app.text.ColorValue a = stops[0].color;
                final app.text.ColorValue a2 = stops[1].color;
                stops = new GradientStop[] { new GradientStop(a, 0.0f), new GradientStop(ColorUtil.interpolate(a, a2, 0.2f), 0.2f), new GradientStop(ColorUtil.interpolate(a, a2, 0.4f), 0.4f), new GradientStop(ColorUtil.interpolate(a, a2, 0.6f), 0.6f), new GradientStop(ColorUtil.interpolate(a, a2, 0.8f), 0.8f), new GradientStop(a2, 1.0f) };
            }
        }
        // With no stops at all, the host gets null stops.
        host.stops = stops;
        host.mode = 3;
        return host;
    }
}
