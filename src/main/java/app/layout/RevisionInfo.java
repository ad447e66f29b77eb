package app.layout;

import java.util.Date;

/**
 * Who made a tracked change and when: its author, its date and its revision type (0 an
 * insertion, 1 a deletion).
 */
public class RevisionInfo {
    public int type;
    public String author;
    public Date date;

    public RevisionInfo(int type, String author, Date date) {
        this.type = type;
        this.author = author;
        this.date = date;
    }
}
