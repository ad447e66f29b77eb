/*
 * Formatting property bag keyed by integer ids and held in an AttributeArray. Its defaults chain
 * to DEFAULT_STATE, or to another message's data after setParent or copyFrom. The typed getters
 * and setters wrap getField and setValue with fixed keys, and the alias methods near the end reuse
 * those same keys under other names. copy clones the object, then gives the clone its own data
 * array, extra list, and copies of the mutable values and extensions.
 */
package app.layout;

import app.text.KeyedList;
import app.text.LinkData;

public final class ProtoMessage extends ExtensibleElement implements Formattable,Cloneable{
   /**
    * Every method casts this to AttributeArray, so it must always hold one.
    */
   public AttributeStore data=new AttributeArray();
   public ItemList extra;
   /**
    * Shared fallback installed as the defaults of each new instance.
    */
   public static AttributeSource DEFAULT_STATE=new InheritedValues(BaseDefaults.STORE);
   public ProtoMessage(){
      super();
      ((AttributeArray)this.data).defaults=DEFAULT_STATE;
   }
   /**
    * Captures the formatting data of the style sheet entry at the index
    * layout.getStyle().getSize(). copyState clones the snapshot and replaces its values with
    * values.copy().
    */
   public static final class ValueSnapshot implements AttributeSource,Cloneable {
      public AttributeStore values;
      public ValueSnapshot(Layout2 layout,StyleSheet sheet){
         super();
         this.values=sheet.styles[layout.getStyle().getSize()].getFormatting().data;
      }
      @Override
      public final AttributeSource copyState(){
         try{
           ValueSnapshot snapshot=(ValueSnapshot)this.clone();
           if(this.values!=null){
            snapshot.values=((AttributeArray)this.values).copy();
           }
          return snapshot;
         } catch(CloneNotSupportedException ex){
           throw new IllegalStateException(ex);
         }
      }
      @Override
      public final AttributeStore getValues(){return this.values;}
   }
   @Override
   public final boolean isAttributeSource(){return true;}
   /** Makes the format fall back to parent's values where it has none of its own. */
   public final void setParent(ProtoMessage parent){((AttributeArray)this.data).defaults=new InheritedValues(parent.data);}
   /**
    * Removes only this format's own overrides; the defaults chain is kept.
    */
   public final void clearValues(){
      ((AttributeArray)this.data).overrides.clear();
   }
   /**
    * Reads the overrides map directly, unlike getField, which goes through the AttributeArray's
    * get.
    */
   public final Object getValue(int key){return((AttributeArray)this.data).overrides.get(key);}
   /**
    * Only points the defaults at other.data; nothing is written into this message's own values.
    */
   public final void copyFrom(ProtoMessage other){
      AttributeStore store=this.data;
      InheritedValues inherited=new InheritedValues(other.data);
      ((AttributeArray)store).defaults=inherited;
   }
   /**
    * clone leaves the copy sharing fields with this object, so copyInto then replaces them.
    * Extensions under key 34 are replaced with cloneExtensions when present.
    */
   public final ProtoMessage copy(){
      ProtoMessage result;
      try{
        result=(ProtoMessage)this.clone();
      } catch(CloneNotSupportedException ex){
        throw new IllegalStateException(ex);
      }
      copyInto(result);
      if(hasExtensions()){result.setValue(34,cloneExtensions());}
      return result;
   }
   public final void copyInto(ProtoMessage target){
      // The data copy comes first, so the setValue calls below overwrite entries in the target's
      // new array. The values are read through getValue from the overrides only, so inherited
      // values are not duplicated.
      target.data=((AttributeArray)this.data).copy();
      if(this.extra!=null){target.extra=this.extra.copy();}
      GradientFill gradient=(GradientFill)getValue(8);
      if(gradient!=null){target.setValue(8,gradient.copy());}
      gradient=(GradientFill)getValue(15);
      if(gradient!=null){target.setValue(15,gradient.copy());}
      gradient=(GradientFill)getValue(17);
      if(gradient!=null){target.setValue(17,gradient.copy());}
      TransformMatrix matrix=(TransformMatrix)getValue(19);
      if(matrix!=null){target.setValue(19,matrix.copy());}
      ParagraphProps paragraph=(ParagraphProps)getValue(20);
      if(paragraph!=null){target.setValue(20,paragraph.copy());}
      Properties properties=(Properties)getValue(21);
      if(properties!=null){target.setValue(21,properties.copy());}
      FontProps font=(FontProps)getValue(22);
      if(font!=null){target.setValue(22,font.copy());}
      font=(FontProps)getValue(23);
      if(font!=null){target.setValue(23,font.copy());}
      font=(FontProps)getValue(24);
      if(font!=null){target.setValue(24,font.copy());}
      font=(FontProps)getValue(25);
      if(font!=null){target.setValue(25,font.copy());}
      LinkData link=(LinkData)getValue(26);
      if(link!=null){target.setValue(26,link.copy());}
      link=(LinkData)getValue(27);
      if(link!=null){target.setValue(27,link.copy());}
      matrix=(TransformMatrix)getValue(29);
      if(matrix!=null){target.setValue(29,matrix.copy());}
      paragraph=(ParagraphProps)getValue(31);
      if(paragraph!=null){target.setValue(31,paragraph.copy());}
   }
   @Override
   public final int getCount(){
      return((AttributeArray)this.data).size();
   }
   public final boolean isEmpty(){
      return((AttributeArray)this.data).size()==0;
   }
   /**
    * The setters map to keys 7, 18, 1, 4, 16 and 2 in order.
    */
   public final void setEnabled(boolean enabled){setValue(7,enabled);}
   public final void setSize(int size){setValue(18, size);}
   public final void setFlag(boolean flag){setValue(1,flag);}
   public final void setOrientation(int orientation){setValue(4,orientation);}
   public final void setMinimum(int minimum){setValue(16,minimum);}
   public final void setRatio(double ratio){setValue(2,ratio);}
   public final void setValue(int key,Object value){
      ((AttributeArray)this.data).set(key,value);
   }
   public final boolean hasValue(int key){
      return((AttributeArray)this.data).contains(key);
   }
   /**
    * The Integer result is unboxed, so a null from get throws NullPointerException.
    */
   public final int getLevel(){return ((Integer)this.getField(10));}
   public final int getMinimum(){return((Integer)this.getField(16));}
   public final int getOrientation(){return((Integer)this.getField(4));}
   public final int getSize(){return((Integer)this.getField(18));}
   public final Object getField(int key){
      return ((AttributeArray)this.data).get(key);
   }
   public final TransformMatrix getMatrix(){
      return ((TransformMatrix)this.getField(19));
   }
   public final GradientFill getGradient(){
      return ((GradientFill)this.getField(17));
   }
   public final Properties getShadow(){
      return ((Properties)this.getField(21));
   }
   public final KeyedList<Extension> getExtensions(){
      return ((KeyedList<Extension>)this.getField(34));
   }
   public final FontProps getFillPaint(){
      return ((FontProps)this.getField(24));
   }
   public final FontProps getStrokePaint(){
      return ((FontProps)this.getField(22));
   }
   public final double getRatioValue(){
      return ((Double)this.getField(2));
   }
   /** The names PropertyAccessor reads and writes a run's formatting by, on the keys its hasProperty names. */
   public final Object getProperty(int key){return getField(key);}
   public final void setProperty(int key,Object value){setValue(key,value);}
   public final boolean hasProperty(int key){return hasValue(key);}
   /** The strike kind PropertyAccessor's 110 and 120 read (key 4): 1 or 2, 0 none. */
   public final int getHeaderKind(){return((Integer)this.getField(4));}
   public final void setHeaderKind(int kind){setValue(4,kind);}
   /**
    * Each alias reuses a key shown above: 21 for fill color, 22 and 24 for the fonts, 17 for
    * scaled size, 2 for baseline, 18 for rotation and 4 for header kind. Key 19 is read both as
    * TransformMatrix and as FillBase.
    */
   public final Properties getFillColor(){return getShadow();}
   public final FontProps getPrimaryFont(){return getStrokePaint();}
   public final FontProps getSecondaryFont(){return getFillPaint();}
   public final GradientFill getScaledSize(){return getGradient();}
   public final double getBaselineOffset(){return getRatioValue();}
   public final void setBaselineOffset(double offset){setRatio(offset);}
   public final FillBase getFill(){return((FillBase)this.getField(19));}
   public final Integer getRotation(){return((Integer)this.getField(18));}
   public final void setRotation(Integer rotation){setValue(18,rotation);}
   /** The language id (key 10), which PropertyAccessor gives as 340, 380 or 390. */
   public final int getShapeKind(){return getLevel();}
   public final void setPrimaryFlag(boolean flag){setFlag(flag);}
   public final void setSecondaryFlag(boolean flag){setEnabled(flag);}
}
