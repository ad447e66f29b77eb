/*
 * Collects string, int and boolean settings as public fields, starting with mode 2, offset 0 and
 * locked false. setOption does not touch those fields: it forwards the numeric key and value to
 * the inherited settings object and returns whatever that object reports.
 */
package app.layout;

public final class FieldOptions extends BaseOptions {
    public String title;
    public String manager;
    public String prefix;
    public String hidden;
    public String note;
    public TabStopList layout;
    public String format;
    public int columns;
    public String company;
    public String keywords;
    public String subject;
    public String comments;
    public String label;
    public String category;
    public String creator;
    public int mode = 2;
    public int offset = 0;
    public boolean locked = false;

    public String source;
    public String target;
    public boolean enabled;
    public boolean visible;
    public boolean checked;
    public int rows;
    public String language;

    @Override
    public final boolean setOption(final int b, final Object o) {
        return this.settings.setValue(b, o);
    }
}
