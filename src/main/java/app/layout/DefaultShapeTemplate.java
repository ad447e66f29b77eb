package app.layout;

import app.font.DefaultsProvider;

public final class DefaultShapeTemplate extends SectorSource {
  /**
   * Built once and shared by all instances; each instance resolves its own view of it.
   */
  public static PropertyTable sharedStyle;
  
  static {
    sharedStyle = new PropertyTable(19, (DefaultsProvider)null);
    sharedStyle.setValue(1, new Label((LabelText)null, (MiniSectorTable)null, (FatLevel)null));
  }
  
  public DefaultShapeTemplate(LayoutState2 paramLayoutState2) {
    super(paramLayoutState2);
    // Properties depend only on the format's styleIndex.
    this.properties = sharedStyle.resolve(paramLayoutState2.format.styleIndex);
  }
}
