/*
 * Serializes a navigation target as a PDF destination array. The array holds the page reference, a
 * fit-type name chosen from an integer code, and the numeric operands that fit type takes, then a
 * closing bracket. createXyz builds the /XYZ form and rejects a negative zoom.
 */
package app.text;

// A destination in a PDF document: the page reference together with the view the viewer
// uses when navigating to it.
public final class Destination {
   public String pageRef;
   public int fitType;
   public float top;
   public float left;
   public float zoom;

   /**
    * An unknown fitType throws in the first switch, before anything reaches the writer, so no
    * partial array is written.
    */
   public final void write(PdfWriter doc) {
      String edge;
      String view = this.pageRef;

      switch (this.fitType) {
         case 0:
            edge = "/XYZ";
            break;
         case 1:
            edge = "/Fit";
            break;
         case 2:
            edge = "/FitH";
            break;
         case 3:
            edge = "/FitV";
            break;
         case 4:
            edge = "/FitR";
            break;
         case 5:
            edge = "/FitB";
            break;
         case 6:
            edge = "/FitBH";
            break;
         case 7:
            edge = "/FitBV";
            break;
         default:
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
      }

      doc.writeFormatPair("[{0} {1}", view, edge);
      // The int casts truncate the coordinates toward zero, so a top of 12.9 prints as 12; only
      // zoom keeps its fraction, through formatFloat.
      int otherX = (int) this.top;
      ThreadLocal<FormatState> formatters = ThreadLocalHolder.state;
      String text1 = Integer.toString(otherX);
      // otherX is reset to 0 here, so text2 and text3 are both "0".
      otherX = (int) 0.0F;
      String text2 = Integer.toString(otherX);
      String text3 = Integer.toString(otherX);
      String text4 = Integer.toString((int) this.left);
      String text5 = ThreadLocalHolder.formatFloat(this.zoom);
      switch (this.fitType) {
         case 0:
            // For /XYZ the operands are top, left and zoom in that order. For example, top 700 and
            // left 36 give " 700 36 " followed by the formatted zoom.
            String text = SimilarityMatcher.format(" {0} {1} {2}", text1, text4, text5);
            doc.write(text);
            break;
         case 1:
         // /Fit and /FitB take no operands.
         case 5:
            break;
         case 2:
         case 6:
            doc.writeFormat(" {0}", text4);
            break;
         case 3:
         case 7:
            doc.writeFormat(" {0}", text1);
            break;
         case 4:
            // /FitR writes four numbers: top, 0, 0, left.
            doc.writeFormatPair(" {0} {1}", text1, text2);
            doc.writeFormatPair(" {0} {1}", text3, text4);
            break;
         default:
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: FitType");
      }

      doc.write("]");
   }

   // Creates a destination containing only the page reference.
   public Destination(String pageRef) {
      this.pageRef = pageRef;
      this.fitType = 0;
   }

   /**
    * The fit code is stored without a range check, so an invalid code fails only later, in write.
    * The float goes to left, which /FitH and /FitBH print.
    */
   public Destination(String pageRef, int openAction, float otherX) {
      this.pageRef = pageRef;
      this.fitType = openAction;
      this.left = otherX;
   }

   /**
    * x is stored in top and y in left, and write prints top before left.
    */
   public static Destination createXyz(String pageRef, float x, float y, float zoom) {
      // Only a negative zoom is rejected; zero passes.
      if (zoom < 0.0F) {
         throw new IllegalArgumentException("ZoomFactor");
      } else {
         Destination d = new Destination(pageRef);
         d.top = x;
         d.left = y;
         d.zoom = zoom;
         return d;
      }
   }
}
