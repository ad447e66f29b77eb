/*
 * Reads and writes the four page margins of a Saveable owner as Integer properties. Mode 0 maps
 * each side to one set of property keys, and every other mode maps it to a second set. Each getter
 * and setter picks its key by mode and routes through getValue or setValue, which forward to the
 * owner's getProperty and setProperty.
 */
package app.layout;

/**
 * 对象页边距访问器
 */
public final class MarginAccessor implements MarginSource
{
	/**
	 * Fixed at construction; it selects which key set all the margin accessors use.
	 */
	public final int mode;
	// 访问对象
	public Saveable owner;
	/**
	 构造
	 @param owner 访问对象
	 @param mode 模式
	 */
	public MarginAccessor(Saveable owner, int mode)
	{
		this.mode = mode;
		if (mode != 1)
		{
			this.owner = owner;
			return;
		}
		this.owner = owner;
	}
	
	/**
	 * 获取左边距
	 */
	final public int getLeftMargin()
	{
		switch(mode) {
		case 0:
		// The owner must hold an Integer under the chosen key, because a null value makes the
		// unboxing cast throw NullPointerException.
		return ((Integer)this.getValue(2630));
		default:
			return ((Integer)this.getValue(2530));
		}
	}
	
	/**
	 * 获取右边距
	 */
	final public int getRightMargin()
	{
		switch(mode) {
		case 0:
		return ((Integer)this.getValue(2600));
		default:
			return ((Integer)this.getValue(2500));
		}
	}
	
	/**
	 * 获取上边距
	 */
	final public int getTopMargin()
	{
		switch(mode) {
		case 0:
		return ((Integer)this.getValue(2610));
		default:
			return ((Integer)this.getValue(2510));
		}
	}
	
	/**
	 * 获取下边距
	 */
	final public int getBottomMargin()
	{
		switch(mode) {
		case 0:
		return ((Integer)this.getValue(2620));
		default:
			return ((Integer)this.getValue(2520));
		}
	}
	
	/**
	 * 设置左边距
	 * @param margin 左边距
	 */
	final public void setLeftMargin(int margin)
	{
		switch(mode) {
		case 0:
		// The margin is autoboxed to an Integer, which is the type the getters cast back to.
		this.setValue(2630, margin);
		break;
		default:
			this.setValue(2530, margin);
		}
	}
	
	/**
	 * 设置右边距
	 * @param margin 右边距
	 */
	final public void setRightMargin(int margin)
	{
		switch(mode) {
		case 0:
		this.setValue(2600, margin);
		break;
		default:
			this.setValue(2500, margin);
			break;
		}
	}
	
	/**
	 * 设置上边距
	 * @param margin 上边距
	 */
	final public void setTopMargin(int margin)
	{
		switch(mode) {
		case 0:
		this.setValue(2610, margin);
		break;
		default:
			this.setValue(2510, margin);
			break;
		}
	}
	
	/**
	 * 设置下边距
	 * @param margin 下边距
	 */
	final public void setBottomMargin(int margin)
	{
		switch(mode) {
		case 0:
		this.setValue(2620, margin);
		break;
		default:
			this.setValue(2520, margin);
			break;
		}
	}
	
	/**
	 * 设置属性值
	 * @param key 属性 id
	 * @param value 属性值
	 */
	public final void setValue(int key, Object value)
	{
		switch(mode) {
	case 0:
		// Both modes forward the key unchanged, so the mode only matters through the key the
		// caller picked.
		this.owner.setProperty(key, value);
		break;
	default:
		this.owner.setProperty(key, value);
		break;
		}
	}
	
	/**
	 * 获取属性值
	 * @param key 属性 id
	 * @return 属性值
	 */
	public final Object getValue(int key)
	{
		switch (mode)
		{
		case 0:
			return this.owner.getProperty(key);
		default:
			return this.owner.getProperty(key);
		}
	}
}
