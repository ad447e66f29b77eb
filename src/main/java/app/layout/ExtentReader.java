package app.layout;

import app.text.Format;
import app.text.NumberUtil;
import app.text.PackedSize;
import app.text.TableTagSet;

/**
 * Provides operations for reading x and y values from the Open XML package
 * format.
 */
public final class ExtentReader {

//#region Static Methods
    
    public static long readExtent(XmlReader reader, PropertyFlags flags) {
        
        int xValue = 0;
        int yValue = 0;
    
        while (reader.hasMore()) {

            // Only "x" and "y", at indexes 0 and 1, are read. Every other name, including the
            // other FIELD_NAMES entries, is reported as unexpected. An attribute that never
            // appears leaves its value at 0.
            int name = FIELD_NAMES.indexOf(
                reader.getName());

            switch (name) {

                case 0:
                    xValue = NumberUtil.parseInt(
                        XmlReader.readValue(reader.getValue(), 9, flags));
                    break;

                case 1:
                    yValue = NumberUtil.parseInt(
                        XmlReader.readValue(reader.getValue(), 9, flags));
                    break;

                default:
                    reader.reportError(
                        16777216,
                        2,
                        Format.format(
                        "Tag or attribute with name '{0}' is unexpected.",
                        reader.getName()));
                    continue;
            }
        }
    
        return PackedSize.pack(xValue, yValue);
    }
    
    /**
     * The order matters: readExtent matches x and y by their indexes 0 and 1.
     */
    public static final TableTagSet FIELD_NAMES = new TableTagSet(
        "x",
        "y",
        "cx",
        "cy",
        "l",
        "t",
        "r",
        "b",
        "noAdjustHandles",
        "noChangeArrowheads",
        "noChangeAspect",
        "noDrilldown",
        "noChangeShapeType",
        "noCrop",
        "noEditPoints",
        "noGrp",
        "noMove",
        "noResize",
        "noRot",
        "noSelect",
        "a",
        "extLst");
    
//#endregion
}
