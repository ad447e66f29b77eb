/*
 * Holds one formatting scheme's style attributes for a StyledNode parent, split into body, color,
 * font, line and length collections. The get*Attrs getters create empty collections on demand,
 * while the has* checks report only non-empty ones. Lookups such as findAttr, getDefaultAttr and
 * getInheritedAttr first call findAncestorAttr, which climbs the parent's StyledNode ancestors for
 * a style entry under the same flags, then fall back to the parent or to defaults. copy, sameAs,
 * equals and hashCode treat the holder as flags plus the contents of its collections.
 */
package app.layout;

import app.text.AttributeMap;
import app.text.ObjectUtils;

/**
 * Holder of layout & text styles
 */
public final class StyleHolder2 implements StyleReader, StyleEditor, Cloneable
{
  // 格式化方案
  public int flags;
  // 父节点
  public StyledNode parent;
  // 容器属性
  public CountedSource bodyAttrs;
  // 颜色属性
  public ElementRun colorAttrs;
  // 长度属性
  public AttrBag lengthAttrs;
  // 行属性
  public AttrBag lineAttrs;
  // 字体属性
  public CellProperties fontAttrs;

  /**
   * 移除容器属性
   * @param key 属性
   */
  @Deprecated
  @Override
  public final void removeAttrAt(int key)
  {
    AttributeSet2 attrs = this.bodyAttrs;
    if (attrs != null)
    {
      // The collection is notified before the lookup, so the notification fires even when the key
      // is absent and nothing gets removed.
      attrs.notifyChanged();
      int index = attrs.indexOf(key);
      if(index >= 0)
      {
        attrs.removeAt(index);
      }
    }
  }
  
  /**
   * 获取属性 - 自上而下
   * @param key 属性
   * @return 属性值
   */
  @Deprecated
  @Override
  public final Object findAttr(int key)
  {
    // 自身
    Object value = this.findAncestorAttr(1, key);
    // This is an ancestor hit in type 1 collections; the parent itself is not examined, since
    // findAncestorAttr starts one level above it.
    if (value != null)
    {
      return value;
    }
    else
    {
      // 祖先
      value = this.parent.getAncestorAttr(key, 0);
      if (value != null)
      {
        return value;
      }
      else
      {
        // 最后取默认值
        AttributeSet2 defaults = this.parent.context.defaultAttrs;
        // The context default set's own value wins, and getDefaultValue is asked only when that
        // value is null.
        value = defaults.getOwnValue(key);
        if (value == null)
        {
          return defaults.getDefaultValue(key);
        }
      }
    }
    return value;
  }
  
  /**
   * 获取默认属性
   * @param key 属性
   * @return 属性值
   */
  @Deprecated
  @Override
  public final Object getAttrOrDefault(int key)
  {
    // Searches the ancestors' type 2 collections and otherwise delegates to the parent's
    // getDefaultAttr.
    Object value = this.findAncestorAttr(2, key);
    return value == null ? this.parent.getDefaultAttr(key) : value;
  }
  
  /**
   * 拷贝
   */
  public final StyleHolder2 copy()
  {
    Object copied;
    try
    {
      // StyleHolder2 implements Cloneable, so clone makes a shallow field copy, and the catch only
      // turns the checked exception into an unchecked one.
      copied = this.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
    StyleHolder2 result = (StyleHolder2)copied;
    AttributeSet2 attrs;
    // Each non-null collection is replaced by its copyAttrs result, so the copy holds its own
    // collection objects. Flags and parent are still shared, and null collections stay null.
    if ((attrs = this.bodyAttrs) != null)
      result.bodyAttrs = (CountedSource)attrs.copyAttrs();
    if ((attrs = this.colorAttrs) != null)
      result.colorAttrs = (ElementRun)attrs.copyAttrs();
    if ((attrs = this.lengthAttrs) != null)
      result.lengthAttrs = (AttrBag)attrs.copyAttrs();
    if ((attrs = this.lineAttrs) != null)
      result.lineAttrs = (AttrBag)attrs.copyAttrs();
    if ((attrs = this.fontAttrs) != null)
      result.fontAttrs = (CellProperties)attrs.copyAttrs();
    return result;
  }
  
  /**
   * 沿祖先链向上查找指定属性
   * @param type 属性类型
   * @param key 属性标记
   * @return 属性值
   */
  public final Object findAncestorAttr(int type, int key)
  {
    // Precondition: parent must be non-null, or getParent below throws NullPointerException, and
    // so does every lookup that calls this method.
    StyledNode node = this.parent;
    while (true)
    {
      // The parent is stepped over before any check, so the first node examined is the parent's
      // parent. An ancestor that is not a StyledNode ends the climb with null.
      TokenInfo next = node.getParent();
      if (!StyledNode.class.isInstance(next))
      {
        next = null;
      }
      node = (StyledNode)next;
      if (node == null)
      {
        return null;
      }
      // Ancestors without an entry for this holder's flags are skipped. So are entries whose
      // collection of the requested type is null or has no non-null value for the key. The nearest
      // match wins.
      if (node.getStyles().contains(this.flags))
      {
        // 获取属性集合
        AttributeSet2 attrs = node.getStyles().get(this.flags).getAttrCollection(type);
        if (attrs != null)
        {
          Object value = attrs.get(key);
          if (value != null)
          {
            return value;
          }
        }
      }
    }
  }
  
  
  /**
   * 比较两个 StyleHolder2
   * @param other 比较的样式对象
   */
  public final boolean sameAs(StyleHolder2 other)
  {
    if (other == null)
    {
      return false;
    }
    else if (this.flags != other.flags)
    {
      return false;
    }
    else
    {
      // 属性个数与值全部一致
      int[] InappFlags = TokenInfo.ignoredKeys;
      // All five collections are compared while ignoring TokenInfo.ignoredKeys. The getters used
      // here create empty collections on both holders as a side effect, so a comparison can
      // allocate.
      return AttributeSet2.attrsEqual(this.getColorAttrs(), other.getColorAttrs(), InappFlags) &&
          AttributeSet2.attrsEqual(this.getBodyAttrs(), other.getBodyAttrs(), InappFlags) &&
          AttributeSet2.attrsEqual(this.getFontAttrsOrCreate(), other.getFontAttrsOrCreate(), InappFlags) &&
          AttributeSet2.attrsEqual(this.getLineAttrs(), other.getLineAttrs(), InappFlags) &&
          AttributeSet2.attrsEqual(this.getLengthAttrs(), other.getLengthAttrs(), InappFlags);
    }
  }
  
  /**
   * 移除颜色属性
   * @param key 属性标记
   */
  @Deprecated
  @Override
  public final void removeColorAttr(int key)
  {
    AttributeSet2 attrs = this.colorAttrs;
    if (attrs != null)
    {
      attrs.notifyChanged();
      int index = attrs.indexOf(key);
      if(index >= 0)
      {
        attrs.removeAt(index);
      }
    }
  }
  
  /**
   * 构造
   * @param flags 格式方案
   */
  public StyleHolder2(int flags)
  {
    // Without a parent, the lookups that climb ancestors or delegate to the parent throw
    // NullPointerException until a parent is assigned.
    this.flags = flags;
    this.parent = null;
  }
  
  /**
   * 构造
   * @param flags 格式方案
   * @param parent 父节点
   */
  public StyleHolder2(int flags, StyledNode parent)
  {
    this.flags = flags;
    this.parent = parent;
  }
  
  /**
   * 获取属性，先取容器属性，否则查找祖先
   */
  @Deprecated
  @Override
  public final Object getAttrWithFallback(int key)
  {
    Object value = null;
    AttributeSet2 attrs = this.bodyAttrs;
    if (attrs != null)
    {
      // This holder's own body collection is checked first; on a miss, findAttr searches the
      // ancestors and then the defaults, so a local value always wins.
      value = attrs.get(key);
    }
    if(null != value) {
    	 return value;
    }else {
    	return this.findAttr(key);
    }
  }
  
  /**
   * 清空所有颜色属性
   */
  @Deprecated
  @Override
  public final void clearColorAttrs()
  {
    AttributeSet2 attrs = this.colorAttrs;
    if (attrs != null)
      attrs.clearAll();
  }
  
  /**
   * 获取容器属性
   * @param key 属性
   * @return 属性值
   */
  @Deprecated
  @Override
  public final Object getBodyAttr(int key)
  {
    AttributeSet2 attrs = this.bodyAttrs;
    // A missing body collection yields null without creating one, unlike getBodyAttrs.
    return attrs != null ? attrs.getOwnValue(key) : null;
  }
  
  /**
   * 清空所有容器属性
   */
  @Deprecated
  @Override
  public final void clearBodyAttrs()
  {
    AttributeSet2 attrs = this.bodyAttrs;
    if (attrs != null)
      attrs.clearAll();
  }
  
  /**
   * 是否存在字体属性
   */
  public final boolean hasFontAttrs()
  {
    AttributeSet2 attrs = this.fontAttrs;
    // The collection counts as absent both when it was never created and when it is empty, so
    // hashCode treats these two cases alike.
    return attrs != null && attrs.getCount() > 0;
  }
  
  /**
   * 获取颜色属性
   * @param key 属性标记
   * @return 属性值
   */
  @Deprecated
  @Override
  public final Object getColorAttr(int key)
  {
    AttributeSet2 attrs = this.colorAttrs;
    return attrs != null ? attrs.getOwnValue(key) : null;
  }
  
  /**
   * 是否存在行属性
   */
  public final boolean hasLineAttrs()
  {
    AttributeSet2 attrs = this.lineAttrs;
    return attrs != null && attrs.getCount() > 0;
  }
  
  /**
   * 设置字体属性
   * @param key 属性标记
   * @param value 属性值
   */
  @Deprecated
  @Override
  public final void setLineAttr(int key, Object value)
  {
    // Writes into the font collection, creating it on first use.
    this.getFontAttrsOrCreate().set(key, value);
  }
  
  /**
   * 与指定对象是否相等
   * @param other 对象
   * @return 是否相等
   */
  @Override
  public final boolean equals(Object other)
  {
    // Null compares unequal, then identity compares equal, then an exact class check runs before
    // delegating to sameAs, so equality rests on flags and collection contents.
    if (ObjectUtils.isSame((Object)null, other))
    {
      return false;
    }
    else if (ObjectUtils.isSame(this, other))
    {
      return true;
    }
    else if (!StyleHolder2.class.equals(other.getClass()))
    {
      return false;
    }
    else
    {
      StyleHolder2 holder = (StyleHolder2)other;
      return this.sameAs(holder);
    }
  }
  
  /**
   * 获取行属性，不存在则创建
   */
  public final AttrBag getLineAttrs()
  {
    if (this.lineAttrs == null)
    {
      // The collection is created lazily, and callers get the live collection, so their edits
      // change this holder directly.
      this.lineAttrs = new AttrBag();
    }
    return this.lineAttrs;
  }
  
  /**
   * 获取字体属性值
   * @param key 属性标记
   * @return 属性值
   */
  @Deprecated
  @Override
  public final Object getFontAttr(int key)
  {
    AttributeSet2 attrs = this.fontAttrs;
    return attrs != null ? attrs.get(key) : null;
  }
  
  /**
   * 设置容器属性
   * @param key 属性标记
   * @param value 属性值
   */
  @Deprecated
  @Override
  public final void setFontAttr(int key, Object value)
  {
    // Writes into the body collection, creating it on first use.
    this.getBodyAttrs().set(key, value);
  }
  
  /**
   * 属性类型映射
   */
  @Deprecated
  @Override
  public final AttributeMap<Integer, Integer> getAttrTypes()
  {
    return CellProperties.attrTypeMap;
  }
  
  /**
   * 计算 hash
   */
  @Override
  public final int hashCode()
  {
    int[] InappFlags = TokenInfo.ignoredKeys;
    // Each stage multiplies by 397, then XORs in the next collection's hash excluding ignoredKeys.
    // Absent or empty collections add 0, so with flags 0 and all collections empty the hash is 0.
    return ((((this.flags * 397 ^ (this.hasColorAttrs() ? this.colorAttrs.hashExcept(InappFlags) : 0)) * 397 ^
        (this.hasBodyAttrs() ? this.bodyAttrs.hashExcept(InappFlags) : 0)) * 397 ^
        (this.hasFontAttrs() ? this.fontAttrs.hashExcept(InappFlags) : 0)) * 397 ^
        (this.hasLineAttrs() ? this.lineAttrs.hashExcept(InappFlags) : 0)) * 397 ^
        (this.hasLengthAttrs() ? this.lengthAttrs.hashExcept(InappFlags) : 0);
  }
  
  /**
   * 获取默认属性
   * @param key 属性
   * @return 属性值
   */
  @Deprecated
  @Override
  public final Object getDefaultAttr(int key)
  {
    Object value = this.findAncestorAttr(2, key);
    // Uses the same ancestor search as getAttrOrDefault, but falls back to the static
    // CellProperties default instead of the parent.
    return value != null ? value : CellProperties.getDefault(key);
  }
  
  /**
   * 获取继承属性
   * @param key 属性
   * @return 属性值
   */
  @Deprecated
  @Override
  public final Object getInheritedAttr(int key)
  {
    // Searches the ancestors' type 0 collections first, then calls the parent's getInheritedAttr
    // with true.
    Object value = this.findAncestorAttr(0, key);
    if (value != null)
    {
      return value;
    }
    else
    {
      return this.parent.getInheritedAttr(key, true);
    }
  }
  
  /**
   * 是否存在长度属性
   */
  public final boolean hasLengthAttrs()
  {
    AttrBag attrs = this.lengthAttrs;
    return attrs != null && attrs.getCount() > 0;
  }
  
  /**
   * 获取长度属性，不存在则创建
   */
  public final AttrBag getLengthAttrs()
  {
    if (this.lengthAttrs == null)
    {
      this.lengthAttrs = new AttrBag();
    }
    return this.lengthAttrs;
  }
  
  /**
   * 是否存在颜色属性
   */
  public final boolean hasColorAttrs()
  {
    AttributeSet2 attrs = this.colorAttrs;
    return attrs != null && attrs.getCount() > 0;
  }
  
  /**
   * 获取颜色属性，不存在则创建
   */
  public final ElementRun getColorAttrs()
  {
    if (this.colorAttrs == null)
    {
      this.colorAttrs = new ElementRun();
    }
    return this.colorAttrs;
  }
  
  /**
   * 是否存在容器属性
   */
  public final boolean hasBodyAttrs()
  {
    AttributeSet2 attrs = this.bodyAttrs;
    return attrs != null && attrs.getCount() > 0;
  }
  
  /**
   * 获取容器属性，不存在则创建
   */
  public final CountedSource getBodyAttrs()
  {
    if (this.bodyAttrs == null)
      this.bodyAttrs = new CountedSource();
    return this.bodyAttrs;
  }
  
  /**
   * 设置颜色属性
   * @param key 属性标记
   * @param value 属性值
   */
  @Deprecated
  @Override
  public final void setColorAttr(int key, Object value)
  {
    this.getColorAttrs().set(key, value);
  }
  
  /**
   * 获取属性集合
   * @param type 属性集合类型
   * @return 属性对象
   */
  public final AttrCollection getAttrCollection(int type)
  {
    AttrCollection attrs;
    // Only the font, body and color collections can be reached by a type code here. A collection
    // that was never created is returned as null rather than created.
    switch (type)
    {
      // 字体属性
      case 2:
        attrs = this.fontAttrs;
        break;
      // 容器属性
      case 1:
        attrs = this.bodyAttrs;
        break;
      // 颜色属性
      case 0:
        attrs = this.colorAttrs;
        break;
      default:
        // Codes other than 0, 1 and 2 throw instead of returning null.
        throw new IllegalStateException("Unexpected AttrCollectionType value.");
    }
    return attrs;
  }
  
  /**
   * 获取字体属性，不存在则创建
   */
  public final CellProperties getFontAttrsOrCreate()
  {
    if (this.fontAttrs == null)
      this.fontAttrs = new CellProperties();
    return this.fontAttrs;
  }
  
  /**
   * 获取容器属性
   * @param type 属性类型
   * @param key 键值
   * @return 属性值
   */
  @Deprecated
  @Override
  public final Object getBodyValue(int type, int key)
  {
    AttrCollection attrs = this.bodyAttrs;
    Object value = null;
    // Does a two-part lookup in the body collection, giving null when the collection was never
    // created.
    if(null != attrs) {
      value = attrs.getValue(type, key);
    }
    return value;
  }
}
