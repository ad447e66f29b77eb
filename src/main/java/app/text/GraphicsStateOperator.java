/*
 * Base for named graphics-state operators bound to a PdfDocument. It adds a static helper that
 * builds the transform PathRecord for a brush.
 */
package app.text;

import app.font.FontUtils;

public abstract class GraphicsStateOperator implements Named {

    public static PathRecord createTransform(final Brush background, final PdfDocument resources) {
        // A brush that carries CloneableState gets its state matrix copied and multiplied by the
        // document's current transform. Any other brush, including null, gets a uniform scale from
        // FontUtils.toPointsFrom96(1.0) with no offset.
        CloneableState modifier = (CloneableState) (!CloneableState.class.isInstance(background) ? null : background);
        if (modifier != null) {
            PathRecord matrix = modifier.ensureState().copy();
            matrix.multiply(((GraphicsParams) resources.current.value).transform, 1);
            return matrix;
        }

        float size = (float) FontUtils.toPointsFrom96(1.0);
        return new PathRecord(size, 0, 0, size, 0, 0);
    }

    public String name;

    public GraphicsStateOperator(PdfDocument resources, String name) {
        this.resources = resources;
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }

    public abstract boolean matches(Brush brush);

    public abstract void apply(PdfDocument context);

    public abstract PdfObject createPdfObject();

    public PdfDocument resources;
}
