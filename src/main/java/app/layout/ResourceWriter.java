package app.layout;

import java.io.File;

/**
 * Where an export puts its resource files: the folder they are written to and the alias the
 * output refers to that folder by. Names are made from a base name and a running number. A
 * callback may rename a file or take its bytes, and a resource list keeps the files embedded
 * instead of writing them.
 */
public class ResourceWriter {
    // The folder resource files are written to; null for the current folder.
    public String folder;
    // The path the output refers to the folder by; null or empty refers to the bare file name.
    public String folderAlias;
    public String baseName;
    // How many names have been made.
    public int count;
    public SavingCallback callback;
    public ResourceList resources;

    /** For example base name "image" and extension "png" give "image1.png" for the first name. */
    public String createFileName(String extension) {
        this.count++;
        return this.baseName + this.count + "." + extension;
    }

    public String getPath(String fileName) {
        if (this.folder == null) {
            return fileName;
        }
        return new File(this.folder, fileName).getPath();
    }

    public void ensureFolder() {
        if (this.folder != null) {
            new File(this.folder).mkdirs();
        }
    }

    /** The file name of path under the folder alias, or the bare file name without an alias. */
    public String getUri(String path) {
        String fileName = new File(path).getName();
        String alias = this.folderAlias;
        if (alias == null || alias.length() == 0) {
            return fileName;
        }
        return alias.endsWith("/") ? alias + fileName : alias + "/" + fileName;
    }
}
