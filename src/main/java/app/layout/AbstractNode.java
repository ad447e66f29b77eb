package app.layout;

import app.text.NodeKind;

/**
 Abstract base for indexed, leveled nodes.
 */
public abstract class AbstractNode extends Node2 implements IndexedItem, LeveledItem
{
	public int unused;
	public int index;
	public String name;
	public String label;
	public NodeKind kind;
	public int level;
	
	/**
	 * 获取索引
	 */
	@Override
	public int getParentIndex()
	{
		// Returns the index field, the same one setIndex changes.
		return this.index;
	}
	
	/**
	 * 获取层级
	 */
	@Override
	public int getLevel()
	{
		return this.level;
	}
	
	/**
	 * 层级监听 - 重载
	 * @param value 层级
	 */
	@Override
	public void onChange(int value) {}
	
	/**
	 * 设置层级
	 */
	@Override
	public void setLevel(int level)
	{
		this.level = level;
	}
	
	/**
	 * 获取开始位置，总是 -1
	 */
	@Override
	public int getStart()
	{
		// Always returns -1 because no start position is tracked.
		return -1;
	}
	
	/**
	 * 构造
	 * @param parent 父节点
	 * @param index 索引
	 * @param name 名字
	 * @param label 标签
	 * @param kind 类型
	 * @param level 层级
	 */
	public AbstractNode(CompositeNode parent, int index, String name, String label, NodeKind kind ,int level)
	{
		// The parent goes to ElementNode; the other arguments are stored as given, without checks.
		super(parent);
		this.index = index;
		this.name = name;
		this.label = label;
		this.kind = kind;
		this.level = level;
	}
	
	/**
	 * 设置索引
	 */
	@Override
	public void setIndex(int index)
	{
		this.index = index;
	}
}
