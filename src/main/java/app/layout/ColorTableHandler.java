/*
 * Turns RTF color-table text into color entries. readAttribute stores component values or a
 * recognized color name in fields. readColorTable, when the text holds a ';', adds one entry per
 * ';' to state.colors and clears the fields for the next entry.
 */
package app.layout;

import app.text.ColorValue;
import app.text.TableTagSet;

public final class ColorTableHandler extends Table {
   public int red;
   public int green;
   public int blue;
   public int indexedColor;
   public boolean hasIndexedColor;
   public int tint;
   public int shade;
   public boolean pending;
   /**
    * indexOf positions 0 to 4 map to red, green, blue, tint and shade in readAttribute, so the
    * order of these strings matters.
    */
   public static final TableTagSet colorTokens = new TableTagSet("\\red", "\\green", "\\blue", "\\ctint", "\\cshade");

   public ColorTableHandler(Codec decoder) {
      super(decoder, 0);
   }

   @Override
   public final void reset(RtfReader tokenizer) {
      this.pending = true;
      this.hasIndexedColor = false;
   }

   @Override
   public final void readColorTable(RtfReader tokenizer) {
      String text = tokenizer.getText();
      int semicolons = 0;

      for (int i = 0; i < text.length(); i++) {
         if (';' == text.charAt(i)) {
            semicolons++;
         }
      }

      // Each ';' closes one color table entry; entries without components are automatic colors
      if (semicolons > 0) {
         // Only an entry with no attributes since the last reset stays pending and becomes AUTO;
         // the indexed color is attached only when a color name was recognized.
         ColorValue color = this.pending ? ColorValue.AUTO : new ColorValue(255, this.red, this.green, this.blue);
         IntTriple2 indexedColor = this.hasIndexedColor
            ? new IntTriple2(this.indexedColor, this.tint, this.shade)
            : null;
         this.state.colors.addColor(color, indexedColor);

         // Each further ';' adds an AUTO entry: text ";;" after "\red255" gives one red entry,
         // then one AUTO entry.
         for (int index = 1; index < semicolons; index++) {
            this.state.colors.addColor(ColorValue.AUTO, null);
         }

         this.pending = true;
         this.hasIndexedColor = false;
         this.tint = 0;
         this.shade = 0;
         this.red = 0;
         this.green = 0;
         this.blue = 0;
      }
   }

   @Override
   public final void readAttribute(RtfReader tokenizer) {
      switch (colorTokens.indexOf(tokenizer.getKeyword())) {
         case 0:
            this.red = tokenizer.getParameter();
            break;
         case 1:
            this.green = tokenizer.getParameter();
            break;
         case 2:
            this.blue = tokenizer.getParameter();
            break;
         case 3:
            this.tint = tokenizer.getParameter();
            break;
         case 4:
            this.shade = tokenizer.getParameter();
            break;
         default:
            String colorName = tokenizer.getKeyword();
            int colorIndex = RtfColorTable.colorNames.lookup(colorName);
            // Integer.MIN_VALUE from lookup means the keyword is not a known color name.
            if (colorIndex != Integer.MIN_VALUE) {
               this.indexedColor = colorIndex;
               this.hasIndexedColor = true;
            } else {
               this.handleUnknown(tokenizer);
            }
      }

      // Runs for unknown keywords too, so such an entry is stored as an RGB color, not AUTO.
      this.pending = false;
   }
}
