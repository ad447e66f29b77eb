/*
 * Matches nodes by node type, either against a single type where 0 accepts every node, or against
 * any entry of a type list. Construction caches in matchesAll whether every configured type passes
 * NodeUtils.isValidType, and isValid reports that cached flag.
 */
package app.layout;

public class NodeTypeFilter2 extends NodeMatcher
{
  // 全部匹配
  public static NodeTypeFilter2 ANY = new NodeTypeFilter2(0);
  public static NodeTypeFilter2 ELEMENT = new NodeTypeFilter2(26);
  public static NodeTypeFilter2 TEXT = new NodeTypeFilter2(21);
  // 匹配类型
  public int type = 0;
  // 匹配类型列表
  public int[] types;
  // 所有类型是否都通过 NodeUtils 的检查
  public boolean matchesAll;
  
  /**
   * 构造
   * @param type 类型
   */
  public NodeTypeFilter2(int type)
  {
    super(18);
    this.type = type;
    this.updateMatchAll();
  }
  
  /**
   * 构造
   * @param types 类型列表
   */
  public NodeTypeFilter2(int[] types)
  {
    super(18);
    this.types = types;
    this.updateMatchAll();
  }
  
  /**
   * 是否合法
   */
  @Override
  public final boolean isValid()
  {
    return this.matchesAll;
  }
  
  /**
   * 是否接受指定元素
   * @param node 元素
   */
  @Override
  public boolean accepts(Node2 node)
  {
    boolean accepted;
    if (this.types != null)
    {
      int[] list = this.types;
      int count = list.length;
      int index = 0;
      
      boolean found;
      while(true)
      {
        // Reaching the end without a hit rejects the node, so an empty list accepts nothing.
        if (index >= count)
        {
          found = false;
          break;
        }
        
        if (list[index] == node.getNodeType())
        {
          found = true;
          break;
        }
        
        ++index;
      }
      
      accepted = found;
    }
    else
    {
      accepted = this.type == 0 || node.getNodeType() == this.type;
    }
    
    return accepted;
  }
  
  /**
   * 更新全部匹配标记
   */
  public final void updateMatchAll()
  {
    boolean all;
    // An empty list falls back to checking type, which is still 0 from its initializer when the
    // array constructor was used.
    if (this.types != null && this.types.length > 0)
    {
      all = true;
      
      for(int index = 0; index < this.types.length; ++index)
      {
        if (!NodeUtils.isValidType(this.types[index]))
        {
          all = false;
          break;
        }
      }
    }
    else
      all = NodeUtils.isValidType(this.type);
    
    this.matchesAll = all;
  }
}
