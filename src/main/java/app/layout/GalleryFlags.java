package app.layout;

import app.text.TableTagSet;

/**
 * The names of a building block's gallery, type and behavior codes, in the order of the
 * WordprocessingML enumerations that define them (ST_DocPartGallery, ST_DocPartType,
 * ST_DocPartBehavior).
 */
public final class GalleryFlags {
    public static final TableTagSet GALLERY = new TableTagSet("placeholder", "any", "default", "docParts", "coverPg",
            "eq", "ftrs", "hdrs", "pgNum", "tbls", "watermarks", "autoTxt", "txtBox", "pgNumT", "pgNumB",
            "pgNumMargins", "tblOfContents", "bib", "custQuickParts", "custCoverPg", "custEq", "custFtrs",
            "custHdrs", "custPgNum", "custTbls", "custWatermarks", "custAutoTxt", "custTxtBox", "custPgNumT",
            "custPgNumB", "custPgNumMargins", "custTblOfContents", "custBib", "custom1", "custom2", "custom3",
            "custom4", "custom5");
    public static final TableTagSet TYPE = new TableTagSet("none", "normal", "autoExp", "toolbar", "speller",
            "formFld", "bbPlcHdr");
    public static final TableTagSet BEHAVIOR = new TableTagSet("content", "p", "pg");

    private GalleryFlags() {
    }
}
