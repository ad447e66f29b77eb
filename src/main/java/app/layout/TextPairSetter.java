package app.layout;

/**
 Writes the prefixed label and returns the prefixed value.
 */
public final class TextPairSetter {
   /**
    * The label is written before the value is prefixed. Only the value is returned.
    */
   public static String setPair(String label,boolean labelFlag,XmlWriter out,String value,boolean valueFlag){
      out.writeStartElement((label=ChartXmlWriter.prefixName(label,labelFlag)));
      value=ChartXmlWriter.prefixName(value,valueFlag);
      return value;
   }
}
