/*
 * Returns the owner container's result node for element types 8 and 32, attaching a new ResultNode
 * on first use; any other type throws IllegalStateException.
 */
package app.layout;

public final class PartContentCreator extends PartCreatorBase
{
  @Override
  public final LayoutResult createPart(LayoutNode node)
  {
    int elementType = node.getElementType();
    switch (elementType)
    {
      case 8:
      case 32:
      {
        node.getParent();
        ContainerNode bodyLayout = (ContainerNode)owner;

        // The node is created only once, so repeated calls return the same node.
        if (bodyLayout.result == null)
        {
          bodyLayout.attach(null, null, new ResultNode(), false);
        }
        return (ResultNode)bodyLayout.result;
      }
    }
    throw new IllegalStateException("Unexpected part type.");
  }
}
