/*
 * Writes font dictionary entries for a font whose widths come from shared standard metrics. It
 * writes no font file or encoding, treats every character code as used, and ignores any requested
 * range.
 */
package app.text;

public final class CoreFontWidths extends FontSource {
   @Override
   public final void writeFontFile(int number, int[] body) {
   }

   @Override
   public final void writeEncoding(PdfWriter doc) {
   }

   @Override
   public final void writeWidths(PdfWriter doc) {
      FontMetrics m = StandardFonts.defaultMetrics;
      doc.writeEntry("/FirstChar", 32);
      doc.writeEntry("/LastChar", 255);
      // The widths always span codes 32 to 255, whatever setRange was given, so the array length
      // matches the /FirstChar and /LastChar entries written just above.
      doc.writeEntry("/Widths", this.formatRange(32, 255));
   }

   @Override
   public final boolean isCharUsed(int code) {
      return true;
   }

   @Override
   public final void setRange(int firstChar, int lastChar) {
   }

   @Override
   public final boolean isEnabledZ() {
      return false;
   }

   public CoreFontWidths(FontContext font) {
      super(font);
   }
}
