package app.layout;

import app.text.IndexedMap;

public final class StyleCache {
   public IndexedMap<StyleRecord> cache = new IndexedMap<>(0);
   /** As StyleResolver's cache: the style resolved per rule node and kind, EMPTY for a miss. */
   public java.util.HashMap<CacheKey, TokenInfo> map = new java.util.HashMap<>();
   public static final TokenInfo EMPTY = new TokenInfo();

   /**
    * One StyleRecord per style id, created on first request and reused afterwards.
    */
   public final StyleRecord getOrCreate(StyleRef style) {
      StyleRecord info = this.cache.get(style.id);
      if (info == null) {
         info = new StyleRecord(style);
         this.cache.put(style.id, info, false);
      }

      return info;
   }

   /** The styles a chart renderer draws its shapes and their outlines in (SegmentProcessor). */
   public final ChartStyles chartStyles = new ChartStyles();

   public ChartStyles current() {
      return chartStyles;
   }

   public ChartStyles outline() {
      return chartStyles;
   }

   // The plot frame fills PlotLayout makes once per cache, the style they are made from, and the gap around a label's anchor inside which it gets no leader line.
   public SingleChartFill singleFill;
   public EmbeddedFill embeddedFill;
   public DefaultFill defaultFill;
   public Object source;
   public float labelGap;
}
