/*
 * Node with a width and height given at construction and replaceable through the setters. It
 * reports no baseline (-1) and does nothing on layout.
 */
package app.layout;

public abstract class SizedNode extends Node2 implements Measurable, Adjustable {
	public int width;
	public int height;

	public SizedNode(ContextSettings docSettings, int width, int height) {
		super(docSettings);

		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getBaselineOffset() {
		return -1;
	}

	@Override
	public void onLayout(int offset) {
	}

	@Override
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public void setWidth(int width) {
		this.width = width;
	}
}
