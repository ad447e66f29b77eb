/*
 * A mutable holder for owner, depth, size, parent frame and an enabled flag; the constructor sets
 * only parent and enabled.
 */
package app.layout;

public final class LayoutState
{
  public LayoutOwner owner;
  public int depth;
  public double width;
  public double height;
  public LayoutFrame parent;
  public boolean enabled;

  public LayoutState(LayoutFrame parent, boolean enabled)
  {
    this.parent = parent;
    this.enabled = enabled;
  }
}
