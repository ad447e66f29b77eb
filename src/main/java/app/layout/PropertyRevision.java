package app.layout;

import java.util.Date;

/** A property change kept as a revision: the properties before it, its author and date. */
public class PropertyRevision {
    public final PropertySet oldProperties;
    public final String author;
    public final Date date;

    public PropertyRevision(PropertySet oldProperties, String author, Date date) {
        this.oldProperties = oldProperties;
        this.author = author;
        this.date = date;
    }
}
