/*
 * Static lookup tables built once at class load. themeFontNames maps the RTF theme font control
 * words, the major and minor variants of \fhi, \flo, \fdb and \fbi, to integer codes. colorNames
 * maps theme color control words to indices 0 to 15. Both are public static fields shared by every
 * user of the class.
 */
package app.layout;

import app.text.HorizontalMetrics;

public final class RtfColorTable
{
    public static HorizontalMetrics themeFontNames;
    public static HorizontalMetrics colorNames;
    
    static {
        (RtfColorTable.themeFontNames = new HorizontalMetrics(5)).put("\\fhimajor", 65540);
        RtfColorTable.themeFontNames.put("\\flomajor", 65537);
        RtfColorTable.themeFontNames.put("\\fdbmajor", 65539);
        RtfColorTable.themeFontNames.put("\\fbimajor", 65538);
        RtfColorTable.themeFontNames.put("\\fhiminor", 131076);
        RtfColorTable.themeFontNames.put("\\flominor", 131073);
        RtfColorTable.themeFontNames.put("\\fdbminor", 131075);
        RtfColorTable.themeFontNames.put("\\fbiminor", 131074);
        RtfColorTable.colorNames = new HorizontalMetrics(5);
        // The last four names are not numbered in listing order: \ctextone is 12 and \ctexttwo is
        // 13, while \cbackgroundone is 14 and \cbackgroundtwo is 15.
        RtfColorTable.colorNames.put("\\cmaindarkone", 0);
        RtfColorTable.colorNames.put("\\cmainlightone", 1);
        RtfColorTable.colorNames.put("\\cmaindarktwo", 2);
        RtfColorTable.colorNames.put("\\cmainlighttwo", 3);
        RtfColorTable.colorNames.put("\\caccentone", 4);
        RtfColorTable.colorNames.put("\\caccenttwo", 5);
        RtfColorTable.colorNames.put("\\caccentthree", 6);
        RtfColorTable.colorNames.put("\\caccentfour", 7);
        RtfColorTable.colorNames.put("\\caccentfive", 8);
        RtfColorTable.colorNames.put("\\caccentsix", 9);
        RtfColorTable.colorNames.put("\\chyperlink", 10);
        RtfColorTable.colorNames.put("\\cfollowedhyperlink", 11);
        RtfColorTable.colorNames.put("\\cbackgroundone", 14);
        RtfColorTable.colorNames.put("\\ctextone", 12);
        RtfColorTable.colorNames.put("\\cbackgroundtwo", 15);
        RtfColorTable.colorNames.put("\\ctexttwo", 13);
    }
}
