package app.layout;

/**
 * 绑定节点
 */
public class BoundNode extends Renderer
{
  // 数据源
  public BindingSource source;
  // 目标值
  public ValueSpec target;
  
  /**
   * 构造
   * @param source 数据源
   * @param spec 传给父类的值
   * @param flag 传给父类的标记
   * @param target 目标值
   */
  public BoundNode(BindingSource source, ValueSpec spec, boolean flag, ValueSpec target)
  {
    super(spec, flag);
    this.source = source;
    this.target = target;
  }
  
  /**
   * 获取数据源名称
   */
  @Override
  public final String getName()
  {
	  BindingSource src = this.source;
    // Throws NullPointerException when source is null.
    return src.name;
  }
  
  /**
   * 交给数据源处理
   * @param props 元素
   */
  public final void dispatchTo(TextProps props)
  {
    // Passes the inherited spec field together with props; target is not used here.
    this.source.apply(spec, props);
  }
}
