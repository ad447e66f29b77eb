/*
 * Serves as the base for EPUB XML writers. It opens a PackageStream for the target file and writes
 * XML to that package's stream using a shared UTF-8 encoding. It keeps the book title and export
 * context for subclasses. Helper methods supply the document's language tag, the NCX file name and
 * small metadata elements.
 */
package app.layout;

import app.text.NameFilter;
import app.text.Platform;
import app.text.SimilarityMatcher;
import app.text.Utf8Encoding;
import java.util.Objects;

public abstract class EpubDocumentWriter extends XmlWriter {
   public static Platform defaultStyle = new Utf8Encoding(false);
   public PackageStream book;
   public String title;
   public ExportContext options;

   public EpubDocumentWriter(String file, String title, ExportContext options) {
      // requireSaveOptions runs as a constructor argument, so a missing saveOptions fails before
      // the superclass constructor runs.
      this(new PackageStream(file), title, requireSaveOptions(options));
   }

   private EpubDocumentWriter(PackageStream book, String title, ExportContext options) {
      super(book.stream, defaultStyle, false, true);
      this.book = book;
      this.title = title;
      this.options = options;
   }

   private static ExportContext requireSaveOptions(ExportContext options) {
      Objects.requireNonNull(options.saveOptions);
      return options;
   }

   public final String getLanguage() {
      // Uses the first document language; when that is missing or has no tag, en-US is returned.
      LawFamily langText = this.options.document.languages.get(0);
      if (langText != null) {
         Language lang = langText.getLanguage();
         String tag = LanguageTags.toTag(lang.getId());
         if (NameFilter.hasText(tag)) {
            return tag;
         }
      }

      return "en-US";
   }

   public static String ncxFileName(String base, boolean type) {
      // Example: base book with type true gives book.ncx, and with type false gives
      // OEBPS/book.ncx.
      return SimilarityMatcher.format(type ? "{0}.ncx" : "OEBPS/{0}.ncx", base);
   }

   public final void writeMeta(String name, String ns, String value, String tag) {
      // Nothing is written when tag has no text, so an absent value produces no empty element.
      if (NameFilter.hasText(tag)) {
         this.writeStartElement(name);
         this.writeAttribute(ns, value);
         this.writeString(tag);
         this.writeEndElement(false);
      }
   }

   public final void writeMetaTag(String ns, String value) {
      this.writeStartElement("meta");
      this.writeAttribute("name", ns);
      this.writeAttribute("content", value);
      this.writeEndElement(false);
   }

   public final SaveOptions getSaveOptions() {
      return (SaveOptions)this.options.saveOptions;
   }
}
