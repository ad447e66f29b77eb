package app.layout;

/** The container of a save that writes a package: the archive its files are added to. */
public class PackageHolder {
    public Object archive;
}
