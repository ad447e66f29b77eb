package app.layout;

import java.util.Date;

/** A tracked change on a run: its author and date, its kind, and the formatting it carries. */
public class ChangeRecord extends AttributeArray {
    public String author;
    public Date date;
    public boolean isInserted;
    public boolean isNumberingChange;
}
