/*
 * Reads the custom properties part into the document's property set. Each property element gives a
 * name and an optional link target in its attributes, and each typed child element (bool, i4, r8,
 * lpwstr, filetime) becomes a value stored under that name. Unrecognized elements are skipped, so
 * reading continues past them. Because PropertySet.setProperty returns an existing entry
 * unchanged, only the first value read for a name is kept.
 */
package app.layout;

import app.text.NameFilter;
import app.text.Numbers;
import app.text.TableTagSet;

public final class CustomPropertyReader
{
	/**
	 * Index follows argument order from 0, so property is 0, name 3, linkTarget 4 and bool to
	 * filetime 5 to 9, matching the case labels below.
	 */
	public final static TableTagSet PR_NAMES = new TableTagSet("property",
		"fmtid", "pid", "name", "linkTarget", "bool", "i4", "r8", "lpwstr", "filetime");

    public static void readCustomProperties(final PartReader palette) {
        // When openReader gives null, the custom properties are left as they are.
        final XmlReader source = palette.openReader(palette.getRelationships().getTarget(3));
        if (source == null)
            return;
        final PropertySet customProps = palette.document.getCustomProperties();
        while (source.readNextChild("Properties")) {
			final int reason = PR_NAMES.indexOf(source.getLocalName());
			switch (reason) {
			case 0:
				String propName = null;
				String propLink = null;
				while (source.moveToNextAttribute()) {
                    final int nameHash = PR_NAMES.indexOf(source.getLocalName());
					switch (nameHash) {
					case 3:
						propName = source.getValue();
						break;
					case 4:
						propLink = source.getValue();
						break;
					}
				}
				// A property with no name never reaches setProperty, whose checkNotEmpty guards
				// the name. Any link target read for it is then unused.
				if (NameFilter.hasText(propName)) {
					while (source.readNextChild("property")) {
                        final int tag = PR_NAMES.indexOf(source.getLocalName());
                        CustomProperty newProp = null;
                        switch (tag) {
						case 5: // bool
                            newProp = customProps.setProperty(propName, source.readBoolean(false));
                            break;
                        case 6: // i4
                            newProp = customProps.setProperty(propName, source.readInt());
                            break;
                        case 7: // r8
                            newProp = customProps.setProperty(propName, Numbers.parseDecimal(source.readText()));
                            break;
                        case 8: // lpwstr
                            newProp = customProps.setProperty(propName, source.readString(true));
                            break;
                        case 9: // filetime
                            newProp = customProps.setProperty(propName, Numbers.parseDate(source.readText()));
                            break;
                        default:
                            source.skipElement();
                            break;
						}
						// The link target reaches every value type that returns a property.
						if (NameFilter.hasText(propLink))
							if (newProp != null)
								newProp.setLinkTarget(propLink);
					}
				}
				break;
			default:
				source.skipElement();
				break;
			}
		}	
    }
}
