/*
 * Gives each template the property context found for its owner's order in one static table, which
 * is built once with a single label entry under key 1.
 */
package app.layout;


public final class DefaultShapeTemplate extends SectorSource {
  public static PropertyTable sharedStyle;
  
  static {
    sharedStyle = new PropertyTable(19, (PropertyTable)null);
    sharedStyle.put(1, new Label((SectorChain)null, (MiniSectorTable)null, (FatLevel)null));
  }
  
  public DefaultShapeTemplate(LayoutState2 paramLayoutState2) {
    super(paramLayoutState2);
    this.context = sharedStyle.lookup(paramLayoutState2.owner.order);
  }
}
