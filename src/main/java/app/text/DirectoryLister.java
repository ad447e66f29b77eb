package app.text;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files of a directory.
 */
public final class DirectoryLister {
    private DirectoryLister() {
    }

    /**
     * The absolute paths of the files directly in dir, subdirectories left out; none for a path
     * that is not a readable directory.
     */
    public static String[] normalize(String dir) {
        File[] entries = new File(dir).listFiles();
        ArrayList<String> files = new ArrayList<String>();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isFile()) {
                    files.add(entry.getAbsolutePath());
                }
            }
        }
        return files.toArray(new String[0]);
    }
}
