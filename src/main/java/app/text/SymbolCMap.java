/*
 * Writes characters for a symbol font between < and > delimiters. Each code is remapped through a
 * shared static table; when RenderHint.isWide holds for the result it is replaced by '?'. The
 * remaining code is narrowed to one byte and encoded.
 */
package app.text;

public final class SymbolCMap extends CMapBase {
   @Override
   public final void writePrefix(PdfWriter doc) {
   }

   @Override
   public final void writeOpenMarker(PdfWriter doc) {
      doc.write("<");
   }

   @Override
   public final void writeCloseMarker(PdfWriter doc) {
      doc.write(">");
   }

   @Override
   public final void writeChar(int font, int cc, PdfWriter doc) {
      char c;
      cc = charMap.lookup(cc);
      if (RenderHint.isWide(cc)) {
         c = '?';
      } else {
         c = (char)cc;
      }

      byte[] b = NameFilter.encode((byte)c);
      doc.write(new String(b));
   }

   public static RenderHint charMap = new RenderHint();

   static {
      // Printable codes 32 to 126, and the same codes offset by 61440, all map to the plain code;
      // for example, 61440 + 65 becomes 65.
      for (int i = 32; i <= 126; i++) {
         charMap.put(i, i, true);
         charMap.put(61440 + i, i, true);
      }

      for (int i = 161; i <= 254; i++) {
         // Code 240 and its offset form are left out of the 161 to 254 range.
         if (i != 240) {
            charMap.put(i, i, true);
            charMap.put(i + 61440, i, true);
         }
      }
   }

   public SymbolCMap() {
      super(1);
   }
}
