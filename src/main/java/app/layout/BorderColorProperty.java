package app.layout;

/**
 对象 - 边框颜色属性
 */
public final class BorderColorProperty extends FontSetSpec
{
	/*
	 * 构造
	 * @param side 类型
	 */
	public BorderColorProperty(int side)
	{
		// Side 1 gives left, 2 inside-horizontal, and any other value top.
		super(side != 1 ? (side != 2 ? "border-top-color" : "-aw-border-insideh-color") : "border-left-color",2);
	}
}
