package app.layout;

import app.text.TableTagSet;

/** The attributes of headerReference and footerReference, in the order SectionPropertiesHandler reads them. */
public final class HeaderFooterReference {
    public static final TableTagSet ATTRIBUTE_NAMES = new TableTagSet("type", "id");

    private HeaderFooterReference() {
    }
}
