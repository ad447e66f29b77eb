package app.layout;

/** The protection of a chart (protection): which of its parts are locked. */
public class ProtectionSettings {
    public boolean contentLocked;
    public boolean objectsLocked;
    public boolean scenariosLocked;
    public boolean formattingLocked;
    public boolean selectionLocked;
}
