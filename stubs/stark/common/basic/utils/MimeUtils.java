// Stand-in for the stark.common.basic template framework (not served): the kind of a file, from
// the MIME type of its name's extension.
package stark.common.basic.utils;

import java.net.URLConnection;

public class MimeUtils {

    public static boolean isAudioMimeType(String path) {
        return hasPrefix(path, "audio/");
    }

    public static boolean isImgMimeType(String path) {
        return hasPrefix(path, "image/");
    }

    public static boolean isVideoMimeType(String path) {
        return hasPrefix(path, "video/");
    }

    private static boolean hasPrefix(String path, String prefix) {
        if (path == null) {
            return false;
        }
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith(prefix);
    }
}
