package app.text;

public final class ShapeOutline extends ElementGroup<Contour> {
	/** The shape's index, the kind of outline, what it carries from its shape, its line and its fill (BevelShapeElement copies them to a bevelled outline). */
	public int index;
	public int kind;
	public Object attributes;
	public LineStyle lineStyle;
	public Brush fill;

	public ShapeOutline(int index, int kind, Object attributes, LineStyle lineStyle, Brush fill) {
		this.index = index;
		this.kind = kind;
		this.attributes = attributes;
		this.lineStyle = lineStyle;
		this.fill = fill;
	}

	public ShapeOutline() {
		super(5, null);
	}

	public ShapeOutline(int i) {
		super(i);
	}
}
