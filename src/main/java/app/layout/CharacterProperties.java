/*
 * Holds a mutable set of character-level settings and makes independent copies of it. copy()
 * starts from a shallow clone, then rebuilds both style lists entry by entry, so editing a copy's
 * lists leaves the source untouched. The string setters reject null.
 */
package app.layout;

import app.text.StyleEntry;
import java.util.Objects;

public class CharacterProperties implements Cloneable {
    public boolean bold = false;
    public String fontFamily = "";
    public String fontName = "";
    public String description = "";
    public int level = 7;
    public StyleList primaryList = new StyleList(3, null);
    public StyleList secondaryList = new StyleList(4, null);
    public char separator;

    public CharacterProperties copy() {
        try {
            // At this point the clone shares both list objects with this instance; they are
            // replaced just below.
            CharacterProperties result = (CharacterProperties) clone();
            result.primaryList = new StyleList(3, null);
            for (StyleEntry entry : (Iterable<StyleEntry>) (Iterable) this.primaryList) {
                result.primaryList.addPrimary(entry.copy());
            }
            result.secondaryList = new StyleList(4, null);
            for (ListEntry listEntry : (Iterable<ListEntry>) (Iterable) this.secondaryList) {
                result.secondaryList.addSecondary(listEntry.copy());
            }
            return result;
        } catch (CloneNotSupportedException e) {
            // Object.clone only throws this when the class is not Cloneable, so it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void setFontName(String value) {
        Objects.requireNonNull(value, "value");
        this.fontName = value;
    }

    public void setFontFamily(String value) {
        Objects.requireNonNull(value, "value");
        this.fontFamily = value;
    }

    public void setDescription(String value) {
        Objects.requireNonNull(value, "value");
        this.description = value;
    }
}
