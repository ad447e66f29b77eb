// Stand-in for the reading context of an OpenDocument text import (a document loader none of its users shows): its reader, its list state, the styles it looks names up in and the document it fills.
package app.layout;

public class RenderContext {
    public XmlReader reader;
    public StyleContext document;
    public Styles styles = new Styles();
    public String styleName;
    public int styleFamily;
    public int listLevel = -1;
    public boolean continueNumbering;
    public boolean inListItem;
    /** The index element being read (IndexFieldParser). */
    public IndexState indexState;
    public String paragraphStyleName;
    /** The sections open around the content being read; sectionStarted and sectionEnded mark a push and a pop. */
    public java.util.ArrayDeque<Object> sectionStack = new java.util.ArrayDeque<>();
    public boolean sectionStarted;
    public boolean sectionEnded;
    /** Set once a protected section is read (SectionWriter); never cleared. */
    public boolean isProtected;

    public boolean readCommonAttribute(XmlReader reader) {
        return false;
    }

    public void reportUnsupported(int code, boolean element, String name) {
    }

    public void reportUnknownAttribute(String element, String name) {
    }

    public static class Styles {
        public Object find(String name, Object parent, int family) {
            return null;
        }
    }
}
