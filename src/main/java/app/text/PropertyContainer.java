package app.text;

/**
 * A container of properties of one kind, whose settings are held in a character sink.
 */
public abstract class PropertyContainer {
    public final int type;

    public PropertyContainer(int type) {
        this.type = type;
    }

    public abstract int getKind();

    public abstract CharSink getSettings();
}
