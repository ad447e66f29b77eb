/*
 * Applies an element's position and margins to a Label. useMargins decides where the margins come
 * from: the element's own CSS margin declarations, or the context layout's MarginSpec. The margins
 * are resolved against the context unit and the label frame before being set.
 */
package app.layout;

import app.text.BaseDocumentWriter;
import app.text.NumberUtil;

public final class MarginWriter extends BaseDocumentWriter {
	public boolean useMargins;

    public MarginWriter(final boolean useMargins) {
        super(14);
        this.useMargins = useMargins;
    }

    @Override
    public final void applyFromElement(Label label, final PositionKind element) {
        StyleApplier.applyPosition(element, label);
    }

    @Override
    public final void applyFromContext(final Label label, final StyleContext context) {
        StyleApplier.applyPosition(context.position(), label);
        MarginSpec spec;
        // Only nonzero CSS margins are set on the spec, so a declared 0 and a missing declaration
        // both leave that side unset.
        if (this.useMargins) {
            final double lengthProperty = lengthProperty(context.position(), "margin-left");
            final double lengthProperty2 = lengthProperty(context.position(), "margin-right");
            final double lengthProperty3 = lengthProperty(context.position(), "margin-top");
            final double lengthProperty4 = lengthProperty(context.position(), "margin-bottom");
            spec = new MarginSpec();
            if (!NumberUtil.isZero(lengthProperty)) spec.setLeft(lengthProperty);
            if (!NumberUtil.isZero(lengthProperty2)) spec.setRight(lengthProperty2);
            if (!NumberUtil.isZero(lengthProperty3)) spec.setTop(lengthProperty3);
            if (!NumberUtil.isZero(lengthProperty4)) spec.setBottom(lengthProperty4);
        }
        else {
            spec = context.layout.margins();
        }
        final BorderProperties margins = spec.resolve(context.unit(), label.frame());
        // A side is written when the resolved margins mark it present or its value is nonzero. The
        // left side is skipped entirely when the label has a fixed left.
        if (!label.hasFixedLeft() && (margins.hasLeft || !NumberUtil.isZero(margins.left))) {
            label.setLeftMargin(margins.left);
        }
        if (margins.hasRight || !NumberUtil.isZero(margins.right)) {
            label.setRightMargin(margins.right);
        }
        if (margins.hasTop || !NumberUtil.isZero(margins.top)) {
            // Top and bottom pass through NumberUtil.limit with 1584.0; left and right are written
            // as resolved.
            label.setTopMargin(NumberUtil.limit(margins.top, 1584.0));
        }
        if (margins.hasBottom || !NumberUtil.isZero(margins.bottom)) {
            label.setBottomMargin(NumberUtil.limit(margins.bottom, 1584.0));
        }
    }

    /**
     * Returns 0.0 when the property is not declared; otherwise returns the declared value
     * converted by CssUnits.toPoints.
     */
    public static double lengthProperty(final PositionKind element, final String s) {
        final CssValue declaredValue;
        if ((declaredValue = getDeclaredValue(element, s)) == null)
        {
            return 0.0;
        }
        return CssUnits.toPoints(declaredValue);
    }
}
