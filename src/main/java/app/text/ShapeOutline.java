package app.text;

import app.layout.StyleList;

public final class ShapeOutline extends StyleList {
	public ShapeOutline() {
		super(5, null);
	}

	public ShapeOutline(int i) {
		super(i);
	}
}
