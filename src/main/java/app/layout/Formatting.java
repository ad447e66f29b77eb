/*
 * Holds one formatting entry of a document: scalar settings such as kind, depth, column, scale and
 * mask, plus two attribute stores, data and properties. An instance is either standalone or a
 * wrapper built from a parent and an owner. The getters and setters for those fields and stores
 * all go through getRoot, so a wrapper reads and writes its parent's values but keeps its own
 * document, owner and layout cache. Some setters validate with the static isValid checks and
 * silently ignore bad input, while others throw. sameAs and hashCode compare entries by the same
 * derived values, and copyFor moves an entry to another document.
 */
package app.layout;

import app.font.FontUtils;
import app.text.HashUtil;
import app.text.NumberUtil;
import app.text.ObjectSet;
import app.text.SimilarityMatcher;
import app.text.StylePair;

public class Formatting implements AttributeStore, Cloneable {
   public boolean flagged;
   public int depth;
   public int column;
   public int level;
   public int kind;
   /**
    * -1 means no tab stop: getTabStop treats any tag outside 0 to visitors.count()-1 as none.
    */
   public int tag = -1;
   public int index;
   public int position;
   public boolean visible;
   public boolean selected;
   public boolean locked;
   public boolean enabled;
   public int count;
   public int scale = 1;
   /**
    * hashCode only records whether the mask differs from this default, not the mask's actual
    * value.
    */
   public int mask = 12287;
   public String text = "";
   public String name = "";
   public CountedSource data = new CountedSource();
   public Emitter properties = new Emitter();
   public Formatting parent;
   public ContextSettings document;
   public AttributeStore owner;
   /**
    * Built lazily per instance, not per root, so a wrapper and its parent each get their own.
    */
   public StyleProperties layoutCache;

   /**
    * An out-of-range depth falls back to 0, and column starts at depth-1, so hasMoreColumns is
    * false at first. For example, depth 12 becomes depth 0 and column -1.
    */
   public Formatting(ContextSettings document, int depth) {
      this.document = document;
      this.depth = isValidDepth(depth) ? depth : 0;
      this.column = this.depth - 1;
   }

   /**
    * Only the links are set. Scalar fields keep their defaults because reads and writes are
    * redirected to the parent.
    */
   public Formatting(Formatting parent, AttributeStore owner) {
      this.document = parent.document;
      this.parent = parent;
      this.owner = owner;
   }

   public static boolean isValidName(String value) {
      boolean shortEnough;
      if (value != null && value.length() <= 31) {
         shortEnough = true;
      } else {
         shortEnough = false;
      }

      boolean noSentinel;
      checked: {
         scan:
         if (value != null) {
            for(int i = 0; i < value.length(); ++i) {
               if (value.charAt(i) == '\uffff') {
                  noSentinel = false;
                  break scan;
               }
            }

            noSentinel = true;
            break checked;
         }

         noSentinel = false;
      }

      if (shortEnough && noSentinel) {
         return true;
      } else {
         return false;
      }
   }

   public static boolean isLowControlChar(char value) {
      return value >= 0 && value <= 8;
   }

   public static boolean isValidDepth(int value) {
      return value >= 0 && value < 9;
   }

   public static boolean isValidColumn(int value) {
      return value >= -1 && value < 9;
   }

   public static boolean isValidScale(int value) {
      return value >= 0 && value <= 32767;
   }

   // Wrapping instances read and write their values on the parent.
   public final Formatting getRoot() {
      Formatting root = this.parent;
      if (root == null) {
         root = this;
      }

      return root;
   }

   public final Emitter getProperties() {
      return this.getRoot().properties;
   }

   public final CountedSource getData() {
      return this.getRoot().data;
   }

   public final StyleVisitor getTabStop() {
      // Looks up the root's tag in this instance's document, not the parent's. Out-of-range tags,
      // including the default -1, give null.
      return this.getRoot().tag >= 0 && this.getRoot().tag < this.document.visitors.count() ? this.document.visitors.get(this.getRoot().tag) : null;
   }

   public final void setIndex(int tag) {
      this.getRoot().tag = tag;
   }

   public final void setRank(int index) {
      this.getRoot().index = index;
   }

   public final void setName(String name) {
      if (isValidName(name)) {
         this.getRoot().name = name;
      }

   }

   /**
    * Values outside -1 to 8 are ignored silently. setColumnChecked throws for them instead.
    */
   public final void setColumn(int column) {
      if (isValidColumn(column)) {
         this.getRoot().column = column;
      }

   }

   public final void setVisible(boolean visible) {
      this.getRoot().visible = visible;
   }

   public final void setSelected(boolean selected) {
      this.getRoot().selected = selected;
   }

   public final void setLocked(boolean locked) {
      this.getRoot().locked = locked;
   }

   /**
    * Out-of-range values are ignored silently. setScale rejects the same values with an exception.
    */
   public final void trySetScale(int scale) {
      if (isValidScale(scale)) {
         this.getRoot().scale = scale;
      }

   }

   public final void setPosition(int position) {
      this.getRoot().position = position;
   }

   public final void setMask(int mask) {
      this.getRoot().mask = mask;
   }

   public final int getMask() {
      return this.getRoot().mask;
   }

   // The text is only kept for kind 65280.
   public final String getText() {
      return this.getRoot().getKind() == 65280 ? this.getRoot().text : "";
   }

   public final int getRank() {
      return this.getRoot().index;
   }

   public final boolean hasMoreColumns() {
      // Column -1 counts as one column for the default shape. For example, with depth 3, column 2
      // gives false and column 0 gives true.
      return this.getRoot().column != this.getRoot().depth - 1;
   }

   public final boolean hasItem() {
      return this.getTabStop() != null;
   }

   public final boolean isLocked() {
      return this.getRoot().locked;
   }

   public final int getPosition() {
      return this.getRoot().position;
   }

   public final boolean isSelected() {
      return this.getRoot().selected;
   }

   public boolean isEnabled() {
      return this.getRoot().enabled;
   }

   public final int getDepth() {
      return this.getRoot().depth;
   }

   public int getHeight() {
      return this.getRoot().level;
   }

   public int getColumn() {
      return this.getRoot().column;
   }

   public int getKind() {
      return this.getRoot().kind;
   }

   public final int getIndex() {
      return this.getRoot().tag;
   }

   public int getScale() {
      return this.getRoot().scale;
   }

   public int getCount() {
      return this.getRoot().count;
   }

   public double getWidth() {
      // Data stores base and offset in twentieths. For example, base 200 and offset 40 give
      // (200+40)/20 = 12.0.
      return (double)(this.getRoot().data.getBaseValue() + this.getRoot().data.getOffsetValue()) / 20.0D;
   }

   public double getSize() {
      return (double)this.getRoot().data.getBaseValue() / 20.0D;
   }

   public double getNumber() {
      // Returns the position of the first tab stop, or 0 when there is no tab-stop list or the
      // list is empty.
      return this.getRoot().data.getTabStops() != null && this.getRoot().data.getTabStops().tabStops.count > 0 ? this.getRoot().data.getTabStops().getTabStop(0).getPositionValue() : 0.0D;
   }

   public String getName() {
      return this.getRoot().name;
   }

   public StyleProperties getLayoutCache() {
      if (this.layoutCache == null) {
         this.layoutCache = new StyleProperties(this, this.document);
      }

      return this.layoutCache;
   }

   /**
    * Kinds 10–13, 16–18, 20 and 21 map to 1, kinds 45 and 47 map to 2, and every other kind maps
    * to 3. For example, kind 17 gives 1 and kind 46 gives 3.
    */
   public final int getCategory() {
      int kind = this.getKind();
      byte category;
      if (kind != 10 && kind != 11 && kind != 12 && kind != 13 && kind != 16 && kind != 17 && kind != 18 && kind != 20 && kind != 21) {
         if (kind == 45 || kind == 47) {
            category = 2;
            return category;
         }

         category = 3;
      } else {
         category = 1;
      }

      return category;
   }

   public void setKind(int kind) {
      // Text is cleared whenever the kind is set to anything other than 65280, so switching back
      // to 65280 does not restore it.
      if (kind != 65280) {
         this.getRoot().text = "";
      }

      this.getRoot().kind = kind;
   }

   public void setScale(int scale) {
      if (!isValidScale(scale)) {
         throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
      } else {
         this.getRoot().scale = scale;
      }
   }

   public void setColumnChecked(int column) {
      if (!isValidColumn(column)) {
         throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
      } else {
         this.getRoot().column = column;
      }
   }

   public void setCount(int count) {
      this.getRoot().count = count;
   }

   public void setHeight(int level) {
      this.getRoot().level = level;
   }

   public void setEnabled(boolean enabled) {
      this.getRoot().enabled = enabled;
   }

   /**
    * Validates with the name rule and writes to the name field; the text field is not touched.
    */
   public void setText(String name) {
      if (!isValidName(name)) {
         throw new IllegalArgumentException("value");
      } else {
         this.getRoot().name = name;
      }
   }

   public void setWidthValue(double width) {
      // The offset is stored relative to the current base so that base plus offset equals the
      // converted width. Changing the base later therefore changes the width.
      this.getRoot().data.setOffsetValue(app.font.DataLabel.toTwentieths(width) - this.getRoot().data.getBaseValue());
   }

   /**
    * Creates the tab-stop list under key 1140 if it is missing, then replaces all its stops with a
    * single stop at value.
    */
   public void addValue(double value) {
      if (this.getRoot().data.getTabStops() == null) {
         this.getRoot().data.set(1140, new TabStopList());
      }

      this.getRoot().data.getTabStops().clearStops();
      this.getRoot().data.getTabStops().addTabStop(value, 6, 0);
   }

   public final Formatting copyFor(ContextSettings document) {
      Formatting copy;
      try {
         // The shallow clone keeps the same parent, owner and scalar values. The two stores are
         // then deep-cloned so the copy never shares them with this entry.
         copy = (Formatting)this.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }

      copy.document = document;
      copy.data = (CountedSource)this.data.deepClone();
      copy.properties = (Emitter)this.properties.deepClone();
      // The cache was built for the old document, so it is dropped and rebuilt on demand against
      // the new one.
      copy.layoutCache = null;
      return copy;
   }

   public final boolean sameAs(Formatting other, ObjectSet<StylePair> visited) {
      boolean same;
      // The cheap scalar comparisons run first. The tab stop is compared by reference, and doubles
      // are compared through NumberUtil.isEqual.
      if (this.getKind() != other.getKind() || !SimilarityMatcher.areEqual(this.getName(), other.getName()) || this.getHeight() != other.getHeight() || this.getCategory() != other.getCategory() || this.isEnabled() != other.isEnabled() || this.getColumn() != other.getColumn() || this.hasMoreColumns() != other.hasMoreColumns() || this.getCount() != other.getCount() || this.getRoot().tag != other.getRoot().tag || this.getTabStop() != other.getTabStop() || this.getRoot().depth != other.getRoot().depth || !NumberUtil.isEqual(this.getNumber(), other.getNumber()) || !NumberUtil.isEqual(this.getWidth(), other.getWidth()) || !NumberUtil.isEqual(this.getSize(), other.getSize())) {
         same = false;
      } else {
         same = true;
      }

      if (!same) {
         return false;
      } else if (!AttributeSet2.attrsEqual(this.getRoot().properties, other.getRoot().properties, TokenInfo.KEY_SET)) {
         return false;
      } else if (!AttributeSet2.attrsEqual(this.getRoot().data, other.getRoot().data, TokenInfo.KEY_SET)) {
         return false;
      } else if (!TokenInfo.areEquivalent(this.document.styles.lookup(this.getRoot().mask, false), other.document.styles.lookup(other.getRoot().mask, false), visited)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int kind = this.getKind();
      int hash = kind;
      if (this.getName() != null) {
         hash = kind * 397 ^ this.getName().hashCode();
      }

      // Folds the same scalars that sameAs compares, each multiplied by 397 and XORed, in the same
      // order.
      hash = ((((((hash * 397 ^ this.getHeight()) * 397 ^ this.getCategory()) * 397 ^ HashUtil.hashBoolean(this.isEnabled())) * 397 ^ this.getColumn()) * 397 ^ HashUtil.hashBoolean(this.hasMoreColumns())) * 397 ^ this.getCount()) * 397 ^ this.getRoot().tag;
      hash = hash * 397 ^ this.getRoot().depth;
      hash *= 397;
      double number = this.getNumber();
      hash = ((hash ^ HashUtil.hash(number)) * 397 ^ HashUtil.hash(this.getWidth())) * 397 ^ HashUtil.hash(this.getSize());
      int propertiesHash = this.getRoot().properties.hashOf(TokenInfo.KEY_SET);
      hash = (hash * 397 ^ propertiesHash) * 397 ^ this.getRoot().data.hashOf(TokenInfo.KEY_SET);
      int result = hash;
      if (this.getRoot().mask != 12287) {
         result = hash * 397 ^ 1;
      }

      return result;
   }

   @Override
   @Deprecated
   public Object get(int key) {
      return this.getRoot().properties.get(key);
   }

   @Override
   @Deprecated
   public void set(int key, Object value) {
      this.getRoot().properties.set(key, value);
   }

   @Deprecated
   public void clearAttrs() {
      this.getRoot().properties.clear();
   }

   @Override
   @Deprecated
   public Object fetch(int key) {
      if (this.owner == null) {
         return ElementRun.getDefault(key);
      }

      // Because && binds tighter than ||, the value is inherited through the owner unless the key
      // is 60 or 70 and the kind is 23; that one case returns the default.
      if (key != 60 && key != 70 || this.getKind() != 23) {
         return DocUtils.getPropertyValueOrInherited(this.owner, key);
      }

      return ElementRun.getDefault(key);
   }

   @Override
   @Deprecated
   public void remove(int key) {
      AttributeSet2 attrs = this.getRoot().properties;
      // prepare is called before indexOf. A negative index means the key is absent, and then
      // nothing is removed.
      attrs.prepare();
      int position = attrs.indexOf(key);
      if (position >= 0) {
         attrs.removeAt(position);
      }

   }
}
