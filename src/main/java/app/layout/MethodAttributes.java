/*
 * Exposes the tag names meth, id, variation and extLst as one shared TableTagSet.
 */
package app.layout;

import app.text.TableTagSet;

public final class MethodAttributes extends ElementDefinition {

    public static final TableTagSet ATTRIBUTES = new TableTagSet("meth", "id", "variation", "extLst");

}
