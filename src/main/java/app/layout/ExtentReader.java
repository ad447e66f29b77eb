/*
 * Reads an element's attributes into an x and a y value and packs them into one long with
 * ObjectUtils.packLong, reporting every other attribute as an error.
 */
package app.layout;

import app.text.Numbers;
import app.text.ObjectUtils;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;

/**
 * Provides operations for reading x and y values from the Open XML package
 * format.
 */
public final class ExtentReader {

//#region Static Methods
    
    public static long readExtent(XmlReader reader, PropertyFlags flags) {
        
        // Both start at 0, so a missing x or y attribute packs as 0.
        int xValue = 0;
        int yValue = 0;
    
        while (reader.moveToNextAttribute()) {

            int name = FIELD_NAMES.indexOf(
                reader.getLocalName());

            // Only index 0 ("x") and index 1 ("y") are read; every other listed name, and any name
            // indexOf does not map to 0 or 1, goes to the error branch and is skipped.
            switch (name) {

                case 0:
                    xValue = Numbers.parseInt(
                        XmlReader.readValue(reader.getValue(), 9, flags));
                    break;

                case 1:
                    yValue = Numbers.parseInt(
                        XmlReader.readValue(reader.getValue(), 9, flags));
                    break;

                default:
                    reader.reportError(
                        16777216,
                        2,
                        SimilarityMatcher.format(
                        "Tag or attribute with name '{0}' is unexpected.",
                        reader.getLocalName()));
                    continue;
            }
        }
    
        // For x="10" and y="20", this packs 10 and 20.
        return ObjectUtils.packLong(xValue, yValue);
    }
    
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
