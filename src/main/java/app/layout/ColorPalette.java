/*
 * Maps integer keys and ARGB values to ColorValue objects in one shared static map, then derives
 * the chart palette and the named base, highlight, neutral and shadow colours from it. The static
 * block fills the map first, so every later lookup through color() depends on it. Because color()
 * can add entries as it runs, the map grows as new ARGB values are requested.
 */
package app.layout;

import core.ColorBuilder;
import app.text.ColorValue;
import java.util.HashMap;

public final class ColorPalette {
   public static ColorValue base;
   public static ColorValue highlight;
   public static ColorValue neutral;
   public static ColorValue shadow;
   /**
    * Built from stored keys, which color() looks up rather than creates; paletteAt() cycles
    * through it.
    */
   public static ColorValue[] palette;
   public static HashMap<Integer, ColorValue> colorsByArgb;

   static {
      HashMap<Integer, ColorValue> map = new HashMap<>();
      map.put(0, ColorValue.EMPTY);
      // The nested ColorTable.add calls run innermost first; the outermost call's result is the
      // key that ColorValue.AUTO is stored under.
      map.put(ColorTable.add(-339342, map,
              ColorTable.add(-1, map,
              ColorTable.add(-10276233, map,
              ColorTable.add(-12668990, map,
              ColorTable.add(-14967637, map,
              ColorTable.add(-4913106, map,
              ColorTable.add(-3263601, map,
              ColorTable.add(-13868492, map,
              ColorTable.add(-11512226, map,
              ColorTable.add(-6249559, map,
              ColorTable.add(-2057685, map,
              ColorTable.add(-7858140, map,
              ColorTable.add(-13144426, map,
              ColorTable.add(-65536, map,
              ColorTable.add(-16776961, map, ColorTable.add(-8084645, map, ColorTable.add(-13723693, map, ColorTable.add(-16777216, map, 1, 2), 3), 4), 5),
              6), 7), 8), 9), 10), 11), 12), 13), 14), 15), 16), 17), 18), 20), ColorValue.AUTO);
      map.put(19, null);
      // Published only after it is filled, so the color() calls below can see every entry.
      colorsByArgb = map;
      palette = new ColorValue[]{color(13), color(2), color(16), color(18), color(12), color(15), color(8), color(11)};
      base = color(13);
      highlight = color(14);
      neutral = color(13);
      shadow = darken(base);
   }

   public static ColorValue paletteAt(final int index) {
      // Wraps around the eight entries, so index 9 gives palette[1]; the index must not be
      // negative, because Java's remainder would then be negative too.
      return palette[index%palette.length];
   }

   // Values with an alpha byte are cached as ARGB colours; others are looked up as palette keys.
   public static ColorValue color(final int value) {
      // Each ARGB value stores a fresh ColorValue, replacing any cached one. A key with a zero
      // high byte returns whatever is stored, or null if nothing is.
      if((value&-16777216) != 0) {
         colorsByArgb.put(Integer.valueOf(value), new ColorValue(value));
      }

      return (ColorValue)colorsByArgb.get(Integer.valueOf(value));
   }

   public static ColorValue darken(final ColorValue color) {
      // The shadow colour comes from base through this 0.92 scale.
      ColorBuilder builder = new ColorBuilder(color);
      builder.scale(0.92F);
      return builder.build();
   }
}
