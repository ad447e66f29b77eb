/*
 * Builds the placeholder result shown when a barcode field has no generator. It also sorts escape
 * strings into two groups by their position in a fixed table.
 */
package app.layout;

import app.text.TableTagSet;
import java.util.Objects;

public final class BarcodeSupport {
  public static final TableTagSet escapeSequences = new TableTagSet("\\t", "\\d", "\\x", "\\h", "\\r", "\\s", "\\f", "\\b", "\\p", "\\c", "\\q");
  
  public static ElementScope barcodeNotSetError(DocumentField paramDocumentField) {
    ElementRun elementRun = new ElementRun();
    elementRun.setAttribute(60, BoolExpr.TRUE);
    // Throws a NullPointerException when the field's document has no barcode options, before any
    // placeholder node is created.
    Objects.requireNonNull(((Document)paramDocumentField.getStart().getDocument()).getBarcodeOptions());
    PageRange pageRange = new PageRange(paramDocumentField.getStart().getDocument(), "Error! Bar code generator is not set.", elementRun);
    return new ElementScope(pageRange, true, pageRange, true);
  }
  
  /**
   * Returns 1 for the first three table entries, 2 for the remaining eight, and 0 for any other
   * index; for example "\\x" gives 1 and "\\q" gives 2.
   */
  public static int classifyEscape(String paramString) {
    switch (escapeSequences.indexOf(paramString)) {
      case 0:
      case 1:
      case 2:
        return 1;
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
        return 2;
    } 
    return 0;
  }
}
