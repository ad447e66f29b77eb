package app.layout;

/**
 * A group that also counts a match found in any child shape whose element is itself a group.
 */
public abstract class ContainerNode extends Group {
   public ContainerContent content;
   /** The group's a:grpSpPr: its transform, fill, effect list and 3-D scene. */
   public Object transform;
   public FillBase fill;
   public EffectList effects;
   public Scene3D colorSet;

   /** The node the group's parts are laid out in as a body (PartContentCreator); null until attached. */
   public LayoutContainer result;

   /** Puts node between previous and next (either may be null) as the body's result node; with notify set, the node is told it was attached (as LayoutRoot.insertNode). */
   public void attach(LayoutNode previous, LayoutNode next, LayoutContainer node, boolean notify) {
      node.previousSibling = previous;
      node.nextSibling = next;
      if (previous != null)
         previous.nextSibling = node;
      if (next != null)
         next.previousSibling = node;
      this.result = node;
      if (notify)
         EventTarget.post(node, 1);
   }

   public FillBase getEffectList() {
      return fill;
   }

   @Override
   public final boolean containsMatch() {
      if (super.containsMatch()) {
         return true;
      }

      // Otherwise look for a match in any child shape that is itself a group
      ShapeList shapes = ((DrawingShape) this.state).getChildren();
      NodeIterator2 iterator = new NodeIterator2<DrawingShape>(shapes);
      while (iterator.hasNext()) {
         Class<Group> groupClass = Group.class;
         AbstractElement element = ((DrawingShape) iterator.next()).element;
         // Elements that are not a Group become null and are skipped instead of failing the cast.
         if (!groupClass.isInstance(element)) {
            element = null;
         }
         Group g = (Group) element;
         if (g != null && g.containsMatch()) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void initGeometry() {
      this.geometry = new AffineShape();
   }
}
