package app.layout;

/**
 * Slot pairs a DrawingDocument with an int code; its label starts empty and extra starts at zero.
 */
public final class Slot {
  public DrawingDocument document;
  public int code;
  public String label;
  public int extra;

  public Slot(DrawingDocument document, int code) {
    this.document = document;
    this.code = code;
    this.label = "";
  }

}
