package app.layout;

import app.text.IndexedMap;

public final class StyleCache {
   public IndexedMap<StyleInfo> cache = new IndexedMap<>(0);

   /**
    * One StyleInfo per style id, created on first request and reused afterwards.
    */
   public final StyleInfo getOrCreate(StyleRef style) {
      StyleInfo info = this.cache.get(style.id);
      if (info == null) {
         info = new StyleInfo(style);
         this.cache.put(style.id, info, false);
      }

      return info;
   }
}
