package app.layout;

import app.text.TableTagSet;

/** WordprocessingML enumerations the SDT reader reads (ECMA-376 part 1 and the w15 extensions), by position. */
public final class EnumMaps {
    private EnumMaps() {
    }

    /** ST_CalendarType, alphabetical; position 10, the fallback SdtParser takes for an unknown value, is none. */
    public static final TableTagSet calendarTypes = new TableTagSet("gregorian", "gregorianArabic", "gregorianMeFrench",
            "gregorianUs", "gregorianXlitEnglish", "gregorianXlitFrench", "hebrew", "hijri", "japan", "korea", "none", "saka",
            "taiwan", "thai");
    /** ST_SdtDateMappingType. */
    public static final TableTagSet storageTypes = new TableTagSet("text", "date", "dateTime");
    /** ST_Lock, in the positions SdtParser's branches take: 1 contentLocked, 2 both, 3 sdtLocked. */
    public static final TableTagSet lockTypes = new TableTagSet("unlocked", "contentLocked", "sdtContentLocked", "sdtLocked");
    /** ST_SdtAppearance (w15:appearance); boundingBox is the default. */
    public static final TableTagSet appearanceTypes = new TableTagSet("boundingBox", "tags", "hidden");
}
