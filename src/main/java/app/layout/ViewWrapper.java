/*
 * WrapperBase subtype whose constructors pass list styles or a style source to the base class.
 */
package app.layout;

import app.text.ListStyles;
import app.text.StyleSource;

public final class ViewWrapper extends WrapperBase{
   public ViewWrapper(ListStyles styles,int mode){
      super(styles);
   }
   public ViewWrapper(StyleSource source,int mode){
      super(source);
   }
}
